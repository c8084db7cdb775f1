/*
 * Sends an invitation message through the invitation repository and reports every outcome as a
 * Single of Result with an ErrorResponse. The input is converted to the repository's own input
 * type. Stream errors become Unexpected failures through the mapper, and every failure is then
 * translated by mapCustomError.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitationmessage

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.inputs.InvitationMessageInput
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository

class SendInvitationMessageUseCaseImpl(
    private val invitationRepository: InvitationRepository
) : SendInvitationMessageUseCase, Converter {

    override fun send(input: SendInvitationMessageInput): Single<Result<Boolean, ErrorResponse>> =
        try {
            invitationRepository
                .sendInvitationMessage(input.convert(InvitationMessageInput::class))
                .onErrorResumeNext(SendInvitationUnexpectedErrorMapper)
                .map {
                    when (it) {
                        is Failure -> Failure(mapCustomError(it.error))
                        is Success -> it
                    }
                }
        } catch (ex: Exception) {
            // This is reached only when building the chain throws, for example inside convert. The
            // exception is then emitted as a NotSent failure instead of an error.
            Single.just(Failure(SendInvitationMessageError.NotSent(ex)))
        }

    /**
     * BadRequest becomes NotSent and NoInternet keeps its general meaning. Anything else,
     * including the Unexpected made by the mapper, becomes ErrorResponse.Unexpected.
     */
    private fun mapCustomError(error: CustomError): ErrorResponse = when (error) {
        is BadRequest -> SendInvitationMessageError.NotSent(error)
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> ErrorResponse.Unexpected(error)
    }
}
