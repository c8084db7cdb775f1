/*
 * Answers whether an email is confirmed by reading a flag from the invitation template repository
 * and turning the result into a Result with an ErrorResponse error. Repository stream errors are
 * first folded into Failure(Unexpected), then each Failure is mapped to a use-case error, so
 * repository errors reach subscribers as Failure values rather than stream errors.
 */
package net.wellavik.core.domain.guest.usecases.getemailconfirmation

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository

class EmailConfirmationUseCaseImpl(
    private val guestRsvpRepository: InvitationTemplateRepository
) :
    EmailConfirmationUseCase {

    /**
     * The key joins prefix and suffix with an underscore: suffix "abc" reads key
     * "email_confirmed_abc" under "Flags". onErrorResumeNext must come before map so the recovered
     * Failure is also translated.
     */
    override fun getEmailConfirmation(keySuffix: String): Single<Result<Boolean, ErrorResponse>> =
        guestRsvpRepository.getEmailConfirmation(getFlagsName(), getConfirmedKeyPrefix() + "_" + keySuffix)
            .onErrorResumeNext(::mapUnexpectedError)
            .map(::mapResult)

    /**
     * NotFound becomes the use-case specific error, NoInternet passes through, and any other
     * CustomError, including Unexpected, becomes ErrorResponse.Unexpected.
     */
    private fun mapError(input: CustomError): ErrorResponse =
        when (input) {
            is NotFound -> EmailConfirmationError.EmailConfirmationNotFound(input)
            is NoInternet -> ErrorResponse.NoInternet(input)
            else -> ErrorResponse.Unexpected(input)
        }

    /**
     * Wraps a thrown error in a successful Single holding Failure, so the following map still runs
     * on it.
     */
    private fun mapUnexpectedError(error: Throwable): Single<Result<Boolean, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }

    /**
     * Success passes through unchanged because its Boolean needs no conversion; only the error
     * side is retyped.
     */
    private fun mapResult(input: Result<Boolean, CustomError>): Result<Boolean, ErrorResponse> {
        return when (input) {
            is Success -> input

            is Failure -> {
                Failure(mapError(input.error))
            }
        }
    }
}
