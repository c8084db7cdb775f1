/*
 * Declares the use case for sending internal trackings, which widens the repository's CustomError
 * failure side to ErrorResponse.
 */
package net.wellavik.core.core_domain_tracking.usecases.sendinternaltracking

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_tracking.domain.entities.SendInternalTrackingsInput

interface SendInternalTrackingUseCase {
    fun execute(input: SendInternalTrackingsInput): Single<Result<Boolean, ErrorResponse>>
}
