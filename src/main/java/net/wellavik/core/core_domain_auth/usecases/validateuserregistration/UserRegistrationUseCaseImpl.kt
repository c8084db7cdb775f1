/*
 * Validates registration data by converting the form input into the repository's sign-up input and
 * calling AuthRepository.validateSignUp. Every outcome arrives as a Result, not as a stream error.
 * A conversion failure is caught at once, a repository stream error becomes a Failure, and each
 * CustomError is remapped to UserRegistrationError or a shared ErrorResponse.
 */
package net.wellavik.core.core_domain_auth.usecases.validateuserregistration

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpValidationInput
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository

class UserRegistrationUseCaseImpl(
    private val authRepository: AuthRepository
) : UserRegistrationUseCase, Converter {

    /**
     * A repository success is replaced by Success(true), so callers never see the repository's own
     * payload.
     */
    override fun validate(
        input: ValidateUserRegistrationInput
    ): Single<Result<Any, ErrorResponse>> = try {
        // convert runs while the Single is being built, so any exception it throws is caught by
        // the surrounding try, not by onErrorReturn.
        authRepository.validateSignUp(
            input.convert(SignUpValidationInput::class)
        )
            .onErrorReturn {
                Failure(Unexpected(null, it))
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> Success(true)
                }
            }
    } catch (exception: Exception) {
        // Passing the exception through Unexpected and toErrorResponse gives it the same shape as
        // failures from the stream.
        Single.just(Failure(Unexpected(null, exception).toErrorResponse()))
    }

    /**
     * Unlike email validation, every BadRequest maps to the one BadRequestError whatever its
     * reference.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is BadRequest -> UserRegistrationError.BadRequestError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
