/*
 * Registers a user through the AuthRepository's signUp and converts both sides of the outcome. The
 * AuthResponse becomes the caller's requested type, and any CustomError becomes an ErrorResponse.
 * Failures raised while building the call, on the stream, or while converting the response are
 * returned as a Failure inside the Single.
 */
package net.wellavik.core.core_domain_auth.usecases.registeruser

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

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpInput
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthResponse
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository

class RegisterUserUseCaseImpl(private val authRepository: AuthRepository) : RegisterUserUseCase,
    Converter {

    override fun <T : Any> registerUser(input: RegisterUserInput, type: KClass<T>): Single<Result<T, ErrorResponse>> {
        // The outer try catches exceptions thrown before a Single exists, for example while
        // converting the input or calling signUp. These come back as a Single that already holds a
        // Failure.
        return try {
            authRepository.signUp(input.convert(SignUpInput::class))
                .onErrorReturn { exception ->
                    Failure(Unexpected(cause = exception))
                }
                .map { result: Result<AuthResponse, CustomError> ->
                    when (result) {
                        is Success -> {
                            try {
                                // If the response cannot be converted to type, the result is
                                // ErrorResponse.Unexpected with the exception as its cause, so the
                                // stream does not error.
                                Success(result.value.convert(type))
                            } catch (e: Exception) {
                                Failure(ErrorResponse.Unexpected(cause = e))
                            }
                        }
                        is Failure -> Failure(error = result.error.toErrorResponse())
                    }
                }
        } catch (exception: Exception) {
            // Unexpected goes through toErrorResponse, lands in its else branch and comes out as
            // ErrorResponse.Unexpected.
            Single.just(
                Failure(error = Unexpected(cause = exception)
                    .toErrorResponse()
                )
            )
        }
    }

    /**
     * BadRequest maps to the registration-specific BadRequestError and NoInternet maps to its
     * ErrorResponse counterpart. Any other CustomError becomes ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is BadRequest -> RegisterUserError.BadRequestError(cause = this)
            is NoInternet -> ErrorResponse.NoInternet(cause = this)
            else -> ErrorResponse.Unexpected(cause = this)
        }
}
