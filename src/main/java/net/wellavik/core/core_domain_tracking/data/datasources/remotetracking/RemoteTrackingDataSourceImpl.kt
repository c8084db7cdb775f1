/*
 * Posts internal tracking input as a form field through a RemoteTrackingService bound to rootUrl
 * and turns the HTTP response into a Result. sendInternalTrackings builds the request Single,
 * sendIfInternetAvailable either maps it or replaces it with a NoInternet failure, and toResult
 * with toCustomError maps status codes to CustomError types.
 */
package net.wellavik.core.core_domain_tracking.data.datasources.remotetracking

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

import io.reactivex.Single

import java.net.HttpURLConnection

import net.wellavik.core.core_domain_tracking.data.datasources.remotetracking.model.RemoteSendInternalTrackingsInput

import retrofit2.Response

internal class RemoteTrackingDataSourceImpl(
    private val httpClient: HttpClient,
    private val rootUrl: String,
    private val isInternetAvailable: () -> Boolean
) :
    RemoteTrackingDataSource, Converter {

    override fun sendInternalTrackings(input: RemoteSendInternalTrackingsInput): Single<Result<Boolean, CustomError>> {
        return createService()
            .postInternalTrackings(input.convertToJsonRaw)
            .sendIfInternetAvailable()
    }

    /**
     * Connectivity is checked once, when sendInternalTrackings is called, not on subscription;
     * offline, the request Single is dropped unsubscribed. Exceptions from the call itself reach
     * subscribers as Single errors, not as a Failure.
     */
    private fun Single<Response<Void>>.sendIfInternetAvailable(): Single<Result<Boolean, CustomError>> =
        if (isInternetAvailable()) map { it.toResult() }
        else Single.just(Failure(NoInternet()))

    private fun Response<Void>.toResult(): Result<Boolean, CustomError> {
        // Any 2xx status gives Success(true); otherwise the error body text, or null, becomes the
        // cause's message, so a 404 gives Failure(NotFound) carrying that body.
        return if (isSuccessful) Success(true)
        else Failure(this.code().toCustomError(Throwable(errorBody()?.string())))
    }

    private fun createService() = httpClient.create(RemoteTrackingService::class.java, rootUrl)

    /**
     * Only 400, 401 and 404 get their own types; any other code, such as 500, becomes Unexpected.
     */
    private fun Int.toCustomError(error: Throwable?): CustomError = when (this) {
        HttpURLConnection.HTTP_BAD_REQUEST -> BadRequest(cause = error)
        HttpURLConnection.HTTP_UNAUTHORIZED -> Unauthorized(cause = error)
        HttpURLConnection.HTTP_NOT_FOUND -> NotFound(cause = error)
        else -> Unexpected(cause = error)
    }
}
