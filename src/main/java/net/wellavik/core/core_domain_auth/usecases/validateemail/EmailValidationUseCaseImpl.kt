/*
 * Checks an email through the auth repository and turns the outcome into errors that callers can
 * match on. validate passes the email straight to AuthRepository.validateEmail and turns any
 * stream error into a failed Result, so the Single never errors. It then remaps each Failure's
 * CustomError through toErrorResponse, while a Success passes through unchanged.
 */
package net.wellavik.core.core_domain_auth.usecases.validateemail

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository

class EmailValidationUseCaseImpl(
    private val authRepository: AuthRepository
) : EmailValidationUseCase {

    override fun validate(email: String): Single<Result<Any, ErrorResponse>> =
        authRepository.validateEmail(email)
            .onErrorReturn {
                // This sits before map, so a thrown error is wrapped as a CustomError and still
                // passes through toErrorResponse like a reported failure.
                Failure(Unexpected(null, it))
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> result
                }
            }

    /**
     * Maps a repository error to the type callers see, keeping the same CustomError as the cause
     * so the original detail is not lost.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            // Bad request references sent by the server for specific email errors
            is BadRequest -> when (this.reference) {
                // Only these two references get their own types. Any other BadRequest reference
                // becomes GenericError, and NoInternet and every other error use the shared
                // ErrorResponse types.
                20591 -> EmailValidationError.DuplicateEmailError(this)
                20592 -> EmailValidationError.BadRequestError(this)
                else -> EmailValidationError.GenericError(this)
            }
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
