/*
 * Sends an invitation by converting the form input to InvitationInfoInput and passing it to the
 * repository's updateInvitationInfo. Errors raised by that stream are caught by
 * InvitationErrorMapper and become Unexpected failures. Every Failure is then translated:
 * NoInternet gets its own ErrorResponse, and any other error, including the caught ones, becomes
 * NotSentError. Successes pass through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitation

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationInfoInput
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository

class SendInvitationUseCaseImpl(
    private val invitationRepository: InvitationRepository
) : SendInvitationUseCase, Converter {

    override fun send(input: SendInvitationInput): Single<Result<Boolean, ErrorResponse>> {
        // The conversion runs as soon as send is called, outside the Single chain, so a conversion
        // exception is thrown straight to the caller and not emitted through the Single.
        val invitationInfoInput = input.convert(InvitationInfoInput::class)
        return invitationRepository
            .updateInvitationInfo(invitationInfoInput)
            .onErrorResumeNext(InvitationErrorMapper)
            .map {
                when (it) {
                    is Failure -> Failure(it.error.toErrorResponse())
                    is Success -> it
                }
            }
    }

    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> SendInvitationError.NotSentError(this)
    }

    private object InvitationErrorMapper : (Throwable) -> Single<Result<Boolean, CustomError>> {
        override fun invoke(exception: Throwable): Single<Result<Boolean, CustomError>> =
            Single.just(Failure(Unexpected(cause = exception)))
    }
}
