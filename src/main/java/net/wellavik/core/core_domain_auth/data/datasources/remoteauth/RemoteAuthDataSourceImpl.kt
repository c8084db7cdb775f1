/*
 * Implements the remote auth calls by creating a Retrofit service from the HttpClient, calling the
 * endpoint and passing the Single through mapToResult. mapToResult checks connectivity first, then
 * maps each Response through toResult. toResult turns empty bodies, embedded RemoteResponse errors
 * and non-2xx statuses into a Failure whose CustomError is chosen by toCustomError. The validation
 * and recovery calls then collapse any success to Success(true) and discard the body.
 */
package net.wellavik.core.core_domain_auth.data.datasources.remoteauth

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.http_client.interfaces.RequestBodyManager
import io.reactivex.Single
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteAuthResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.RemoteResponse
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignInInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpInput
import net.wellavik.core.core_domain_auth.data.datasources.remoteauth.model.inputs.RemoteSignUpValidationInput
import retrofit2.Response

internal class RemoteAuthDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteAuthDataSource, Converter, RequestBodyManager {

    override fun validateEmail(email: String): Single<Result<Any, CustomError>> {
        return authService()
            .validateEmail(email = email)
            .mapToResult()
            .map {
                // A Failure, including NoInternet, passes through unchanged; any successful
                // RemoteResponse is replaced by true.
                if (it is Failure) {
                    it
                } else {
                    Success(true)
                }
            }
    }

    override fun recoverPassword(email: String): Single<Result<Any, CustomError>> {
        return usersService()
            .recoverPassword(email = email)
            .mapToResult()
            .map {
                // Other failures, such as NoInternet or Unauthorized, pass through. A 400 status,
                // or an embedded code that toCustomError maps to BadRequest (e.g. 26000), yields
                // Success(false).
                when {
                    it is Failure -> {
                        // A bad request is reported as a successful "false"
                        when (it.error) {
                            is BadRequest -> Success(false)
                            else -> it
                        }
                    }
                    else -> Success(true)
                }
            }
    }

    override fun signUp(
        input: RemoteSignUpInput
    ): Single<Result<RemoteAuthResponse, CustomError>> {
        // Text fields come from the input's toPartMap. The avatar part is built only when the
        // input has an avatar file; otherwise null is passed and no file part is sent.
        val parts = input.toPartMap
        val avatar = input.avatar?.let { file -> toJPGMultipartBody(file, "avatar", "avatar.jpg") }
        return authService()
            .signUp(parts = parts, avatar = avatar)
            .mapToResult()
    }

    override fun signIn(input: RemoteSignInInput): Single<Result<RemoteAuthResponse, CustomError>> {
        return authService()
            .signIn(fields = input.toFieldMap())
            .mapToResult()
    }

    override fun validateSignUp(
        input: RemoteSignUpValidationInput
    ): Single<Result<Any, CustomError>> {
        return authService()
            .validateSignUp(fields = input.toFieldMap())
            .mapToResult()
            .map {
                if (it is Failure) {
                    it
                } else {
                    Success(true)
                }
            }
    }

    // Without a connection the request is not made and NoInternet is returned
    private fun <T> Single<Response<T>>.mapToResult(): Single<Result<T, CustomError>> {
        // Connectivity is sampled when the method is called and the Single is built, not when the
        // Single is later subscribed.
        return if (isInternetAvailable()) {
            this
                .map { toResult(it) }
        } else {
            Single
                .just(Failure(NoInternet()))
        }
    }

    private fun <T> toResult(response: Response<T>): Result<T, CustomError> {
        if (response.isSuccessful) {
            val body = response.body()
            return when {
                // A 2xx reply with no body, such as a 204, is reported as NotFound.
                body == null -> Failure(NotFound())

                (body as? RemoteResponse)?.error == null -> Success(body)

                else -> {
                    // A missing error code defaults to 500, which toCustomError maps to
                    // Unexpected. For example, a 200 body carrying error code 20591 becomes
                    // Failure(BadRequest(20591)).
                    val error = (body as RemoteResponse).error
                    Failure(
                        error = toCustomError(
                            code = error?.code ?: 500,
                            cause = Throwable(error?.message)
                        )
                    )
                }

            }
        } else {
            // For a non-2xx status, the HTTP code picks the error type and the raw error body text
            // becomes the cause's message; for example, a 401 becomes Unauthorized.
            return Failure(
                error = toCustomError(
                    code = response.code(),
                    cause = Throwable(response.errorBody()?.string())
                )
            )
        }
    }

    // Known backend error codes are reported as BadRequest carrying the code
    private fun toCustomError(code: Int, cause: Throwable): CustomError {
        return when (code) {
            // HTTP 400, 401 and 404 carry no code. Any other value, including 500 or an unlisted
            // backend code, becomes Unexpected.
            400 -> BadRequest(cause = cause)
            401 -> Unauthorized(cause = cause)
            404 -> NotFound(cause = cause)
            26000, 26010, 26020, 26100, 30000 -> BadRequest(code, cause = cause)
            20590, 20591, 20592, 20593 -> BadRequest(code, cause = cause)
            else -> Unexpected(cause = cause)
        }
    }

    /**
     * A service is requested from httpClient.create on every call; any reuse of instances is left
     * to HttpClient.
     */
    private fun authService(): AuthService {
        return httpClient.create(AuthService::class.java, apiUrl)
    }

    private fun usersService(): UsersService {
        return httpClient.create(UsersService::class.java, apiUrl)
    }
}
