/*
 * Declares sending an invitation from form input, answering with one Result that holds a Boolean
 * or an error.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitation

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface SendInvitationUseCase {


    fun send(input: SendInvitationInput): Single<Result<Boolean, ErrorResponse>>

}
