/*
 * Runs sign-in through AuthRepository and reshapes the outcome for callers. The input is converted
 * to SignInInput, and stream errors become Unexpected failures. CustomError failures are mapped to
 * AuthenticateUserError or generic ErrorResponse kinds, and a success is converted to the
 * requested type. Exceptions thrown while building the Single are caught and returned as a
 * completed Single holding a Failure.
 */
package net.wellavik.core.core_domain_auth.usecases.authenticateuser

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

import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignInInput
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthResponse
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository

class AuthenticateUserUseCaseImpl(private val authRepository: AuthRepository) : AuthenticateUserUseCase, Converter {

  override fun <T : Any> execute(
    input: AuthenticateUserInput,
    type: KClass<T>
  ): Single<Result<T, ErrorResponse>> =
    try {
      // A throw from convert or from signIn while the Single is being built lands in the outer
      // catch, not in onErrorReturn.
      authRepository.signIn(input.convert(SignInInput::class))
        .onErrorReturn { exception -> unexpectedFailure(exception) }
        .map { result ->
          when (result) {
            is Failure -> Failure(mapErrorResponse(result.error))
            is Success -> {
              // A failure converting to type becomes a Failure value instead of an error in the
              // stream.
              try {
                Success(result.value.convert(type))
              } catch (e: Exception) {
                Failure(ErrorResponse.Unexpected(e))
              }
            }
          }
        }
    } catch (e: Exception) {
      // This goes through the same mapping, and since Unexpected is neither BadRequest nor
      // NoInternet, it yields ErrorResponse.Unexpected.
      Single.just(Failure(mapErrorResponse(Unexpected(null, e))))
    }

  private fun mapErrorResponse(error: CustomError): ErrorResponse {
    return error.toErrorResponse()
  }

  /**
   * For example, BadRequest with reference 26020 gives InvalidCredentialsError, 26100 gives
   * UnverifiedAccountError and 40000 gives BadRequestError. NoInternet maps directly, and any
   * other error becomes Unexpected.
   */
  private fun CustomError.toErrorResponse(): ErrorResponse {
    return when (this) {
      is BadRequest -> when (this.reference) {
        // Invalid credentials
        26010, 26020 ->
          AuthenticateUserError.InvalidCredentialsError(this)
        // Unverified account
        26100 ->
          AuthenticateUserError.UnverifiedAccountError(this)
        else -> AuthenticateUserError.BadRequestError(this)
      }
      is NoInternet -> ErrorResponse.NoInternet(this)
      else -> ErrorResponse.Unexpected(this)
    }
  }

  /**
   * Turning the stream error into a Failure keeps the Single successful, so the following map
   * handles it like any repository failure.
   */
  private fun unexpectedFailure(exception: Throwable): Result<AuthResponse, CustomError> {
    val customError = Unexpected(null, exception)
    return Failure(customError)
  }
}
