/*
 * Implements the remote deals source over Retrofit, building a new DealsApi from the HTTP client
 * and base URL on every call. Each request first passes a connectivity check, and then its HTTP
 * response becomes a Result: a successful body becomes Success, a missing body becomes NotFound,
 * and error codes map to typed CustomError values. Deals responses are then unwrapped from their
 * PojoResponse envelope, while opt-in results pass through as they are.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.PojoResponse
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.http_client.client.HttpClient
import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponseEntity
import java.net.HttpURLConnection

class DealsRemoteDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : DealsRemoteDataSource {

    override fun findAll(): Single<Result<RemoteDealsResponseEntity, CustomError>> =
        createApi()
            .fetchDeals()
            .wrapWithConnectivityCheck()
            .map { toPojoFinalResult(it) }

    override fun optInDeals(dealIds: List<Int>): Single<Result<Any, CustomError>> =
        createApi()
            .optInDeal(dealIds)
            .wrapWithConnectivityCheck()
            .map { toFinalResult(it) }

    private fun <T> Single<retrofit2.Response<T>>.wrapWithConnectivityCheck(): Single<Result<T, CustomError>> =
        if (isInternetAvailable()) {
            this.map { toResult(it) }
        } else {
            Single.just(
                Failure(
                    NoInternet() as CustomError,
                ),
            )
        }

    private fun createApi(): DealsApi = httpClient.create(DealsApi::class.java, apiUrl)

    /**
     * Rebuilds Success with the same value and passes failures through unchanged.
     */
    private fun <T> toFinalResult(result: Result<T, CustomError>): Result<T, CustomError> =
        when (result) {
            is Success -> Success(result.value)
            is Failure -> result
        }

    /**
     * On success, takes the envelope's response field, so a PojoResponse holding deals yields
     * Success of those deals.
     */
    private fun <T> toPojoFinalResult(result: Result<PojoResponse<T>, CustomError>): Result<T, CustomError> =
        when (result) {
            is Success -> Success(result.value.response)
            is Failure -> result
        }

    private fun <T> toResult(response: retrofit2.Response<T>): Result<T, CustomError> =
        if (response.isSuccessful) {
            // A 2xx response with a null body, such as a 204, becomes NotFound with no cause.
            response.body()?.let(::Success) ?: Failure(NotFound())
        } else {
            // The message is the error body's text, or null when there is no error body.
            val cause = Throwable(response.errorBody()?.string())
            val error = mapHttpError(response.code(), cause)

            Failure(error)
        }

    private fun mapHttpError(
        code: Int,
        throwable: Throwable,
    ): CustomError =
        when (code) {
            // Only 404, 401 and 400 get their own types; any other non-2xx code, for example 500,
            // becomes Unexpected.
            HttpURLConnection.HTTP_NOT_FOUND -> NotFound(cause = throwable)
            HttpURLConnection.HTTP_UNAUTHORIZED -> Unauthorized(cause = throwable)
            HttpURLConnection.HTTP_BAD_REQUEST ->
                BadRequest(
                    cause = throwable,
                )

            else -> Unexpected(cause = throwable)
        }
}
