/*
 * Adapts the remote auth data source to the domain AuthRepository by converting domain inputs into
 * remote input models and remote responses into domain AuthResponse objects. Email validation and
 * password recovery pass straight through with no conversion. For every other call, a failed input
 * conversion becomes a Single of Failure(BadRequest), and a failed response conversion becomes
 * Failure(Unexpected). Failure results from the data source are passed on unchanged.
 */
package net.wellavik.core.core_domain_auth.data.repositories

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.RemoteAuthDataSource
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteAuthResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignInInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpValidationInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignInInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpValidationInput
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthResponse
import net.wellavik.core.core_domain_auth.domain.repositories.AuthRepository

class AuthRepositoryImpl(
    private val remoteDataSource: RemoteAuthDataSource
) : AuthRepository, Converter {

    /**
     * There is no try/catch here, so an exception thrown while the data source builds its Single
     * reaches the caller directly instead of becoming a Failure.
     */
    override fun validateEmail(email: String): Single<Result<Any, CustomError>> {
        return remoteDataSource.validateEmail(email)
    }

    override fun recoverPassword(email: String): Single<Result<Any, CustomError>> {
        return remoteDataSource.recoverPassword(email)
    }

    override fun validateSignUp(input: SignUpValidationInput): Single<Result<Any, CustomError>> =
        try {
            // The try covers only this conversion and the synchronous creation of the Single;
            // errors the Single emits later are not caught here.
            val remoteInput = input.convert(RemoteSignUpValidationInput::class)
            remoteDataSource.validateSignUp(remoteInput)
        } catch (ex: Exception) {
            Single.just(Failure(BadRequest(cause = ex)))
        }

    override fun signIn(input: SignInInput): Single<Result<AuthResponse, CustomError>> =
        try {
            // A conversion exception on the input is caught below and becomes BadRequest, because
            // the request was never sent.
            remoteDataSource.signIn(input.convert(RemoteSignInInput::class)).map { result ->
                when (result) {
                    is Success -> {
                        // This inner catch runs inside map on each emitted Success, so a response
                        // that cannot become an AuthResponse is reported as Unexpected rather than
                        // as an error signal on the stream.
                        try {
                            Success(result.value.convert(AuthResponse::class))
                        } catch (ex: Exception) {
                            Failure(Unexpected(cause = ex))
                        }
                    }
                    is Failure -> result
                } as Result<AuthResponse, CustomError>
            }
        } catch (ex: Exception) {
            Single.just(Failure(BadRequest(cause = ex)))
        }

    override fun signUp(input: SignUpInput): Single<Result<AuthResponse, CustomError>> =
        try {
            // This follows the same pattern as signIn, with the lambda's parameter type written
            // out as the remote response Result.
            remoteDataSource.signUp(input.convert(RemoteSignUpInput::class)).map { result: Result<RemoteAuthResponse, CustomError> ->
                when (result) {
                    is Success -> {
                        try {
                            Success(result.value.convert(AuthResponse::class))
                        } catch (ex: Exception) {
                            Failure(Unexpected(cause = ex))
                        }
                    }
                    is Failure -> result
                } as Result<AuthResponse, CustomError>
            }
        } catch (ex: Exception) {
            Single.just(Failure(BadRequest(cause = ex)))
        }
}
