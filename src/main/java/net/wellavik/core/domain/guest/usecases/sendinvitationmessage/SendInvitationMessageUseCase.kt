/*
 * Declares the invitation-send contract: one call whose Single emits a Result of Boolean or
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitationmessage

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface SendInvitationMessageUseCase {
    fun send(input: SendInvitationMessageInput): Single<Result<Boolean, ErrorResponse>>
}
