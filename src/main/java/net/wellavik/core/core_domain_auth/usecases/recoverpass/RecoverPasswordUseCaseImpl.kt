/*
 * Implements password recovery by calling the AuthRepository and rewriting only the error side of
 * its result. Stream errors are turned into Unexpected failures first, so the map that follows
 * receives them as ordinary Failures. The map then converts every CustomError into an
 * ErrorResponse, which means the returned Single reports these problems as a Failure value and not
 * as an error signal.
 */
package net.wellavik.core.core_domain_auth.usecases.recoverpass

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository

class RecoverPasswordUseCaseImpl(private val authRepository: AuthRepository) :
    RecoverPasswordUseCase {

    override fun recoverPassword(email: String): Single<Result<Any, ErrorResponse>> {
        // Recovery goes through the repository's recoverPassword. Stream errors become Unexpected failures
        // before the map below, so subscribers get a Failure instead of an error.
        return authRepository.recoverPassword(email)
            .onErrorReturn { exception ->
                Failure(Unexpected(cause = exception))
            }
            .map { result: Result<Any, CustomError> ->
                when (result) {
                    is Failure -> {
                        // Only the error type changes here, from CustomError to ErrorResponse. A
                        // Success passes through untouched.
                        Failure(error = result.error.toErrorResponse())
                    }
                    is Success -> result
                }
            }
    }

    /**
     * Only NoInternet keeps its own kind. Every other CustomError, including the Unexpected built
     * above, becomes ErrorResponse.Unexpected with the original error as cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is NoInternet -> ErrorResponse.NoInternet(cause = this)
            else -> ErrorResponse.Unexpected(cause = this)
        }

}
