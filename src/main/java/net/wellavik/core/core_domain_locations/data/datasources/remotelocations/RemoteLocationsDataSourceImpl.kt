/*
 * Each request asks the HTTP client for an API proxy for the base URL, then passes through a
 * connectivity check, a mapping from Response to Result, and an unwrap of PojoResult.result. When
 * no connection is reported, the network Single is replaced by an immediate Failure(NoInternet),
 * so that request is never subscribed. HTTP error statuses and an error field inside a
 * RemoteResponse body are both turned into CustomError by status code. Exceptions emitted by the
 * call itself are not mapped here and reach subscribers as errors.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.PojoResult
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.http_client.client.HttpClient
import io.reactivex.Single
import java.net.HttpURLConnection
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCityEntity
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCountryEntity
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteResponse
import retrofit2.Response

/**
 * isInternetAvailable is evaluated when fetchCountries or searchCities is called, not when the
 * returned Single is subscribed.
 */
class RemoteLocationsDataSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteLocationsDataSource {

    override fun fetchCountries(): Single<Result<List<RemoteCountryEntity>, CustomError>> {
        return createApi().fetchCountries()
            .wrapWithConnectivityCheck()
            .map(CountriesResultMapper())
    }

    override fun searchCities(
        searchText: String,
        countryId: String
    ): Single<Result<List<RemoteCityEntity>, CustomError>> {
        return createApi().searchCities(searchText, countryId)
            .wrapWithConnectivityCheck()
            .map(CitiesResultMapper())
    }

    /**
     * Wraps a single call based on the network state
     */
    private fun <T> Single<Response<T>>.wrapWithConnectivityCheck(): Single<Result<T, CustomError>> =
        if (isInternetAvailable()) map(ResponseMapper())
        else Single.just(Failure(NoInternet()))

    private fun createApi(): RemoteLocationsApi =
        httpClient.create(RemoteLocationsApi::class.java, apiUrl)

    /**
     * Mapping functions
     */
    private fun <T> Result<PojoResult<T>, CustomError>.toFinalResult(): Result<T, CustomError> = when (this) {
        is Failure -> this
        is Success -> Success(value.result)
    }

    private fun <T> Response<T>.toResult(): Result<T, CustomError> =
        if (isSuccessful) {
            val body = body()
            if (body != null) {
                // Only bodies of type RemoteResponse are checked for an embedded error; any other
                // body type is returned as Success.
                val customError = if (body is RemoteResponse) body.error else null
                if (customError != null) {
                    // A missing code becomes 500, which falls through to Unexpected. A code of 404
                    // gives NotFound, with the server's message as the cause.
                    Failure((customError.code ?: 500).toCustomError(Throwable(message = customError.message)))
                } else {
                    Success(body)
                }
            } else {
                // A successful status with a null body, such as a 204, is reported as NotFound
                // without a cause.
                Failure(NotFound())
            }
        } else {
            // For a non-2xx status, the code picks the error type and the raw error body text
            // becomes the cause's message. For example, 401 gives Unauthorized.
            Failure(code().toCustomError(Throwable(errorBody()?.string())))
        }

    /**
     * Only 400, 404 and 401 get specific types. Any other code, such as 403 or 500, yields
     * Unexpected.
     */
    private fun Int.toCustomError(error: Throwable): CustomError =
        when (this) {
            HttpURLConnection.HTTP_BAD_REQUEST -> BadRequest(cause = error)
            HttpURLConnection.HTTP_NOT_FOUND -> NotFound(cause = error)
            HttpURLConnection.HTTP_UNAUTHORIZED -> Unauthorized(cause = error)
            else -> Unexpected(cause = error)
        }

    /**
     * Local classes
     */
    private inner class ResponseMapper<T> :
        (Response<T>) -> Result<T, CustomError> {

        /**
         * It is inner so that it can call the private toResult extension.
         */
        override fun invoke(response: Response<T>): Result<T, CustomError> = response.toResult()
    }

    /**
     * Failure passes through unchanged, and Success is replaced by the list held in
     * PojoResult.result.
     */
    private inner class CountriesResultMapper :
        (Result<PojoResult<List<RemoteCountryEntity>>, CustomError>) -> Result<List<RemoteCountryEntity>, CustomError> {

        override fun invoke(result: Result<PojoResult<List<RemoteCountryEntity>>, CustomError>):
            Result<List<RemoteCountryEntity>, CustomError> = result.toFinalResult()
    }

    private inner class CitiesResultMapper :
        (Result<PojoResult<List<RemoteCityEntity>>, CustomError>) -> Result<List<RemoteCityEntity>, CustomError> {

        override fun invoke(result: Result<PojoResult<List<RemoteCityEntity>>, CustomError>) =
            result.toFinalResult()
    }
}
