/*
 * Loads a chat entity over HTTP and returns every outcome as a Result, so callers get a Failure
 * value instead of a Single error. fetchChat builds a ConciergeService for coreApiUrl and calls
 * getStatus. requestWithConnectivity then either returns NoInternet at once or maps the response
 * through parseResponse, which turns HTTP, payload and empty-body problems into a CustomError.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.PojoResponseAndError
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.extensions.httpCodeToError
import com.bravatec.android.lib.http_client.client.HttpClient

import io.reactivex.Single

import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteChatEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.services.ConciergeService

import retrofit2.Response

class HttpRemoteChatDataSource(
    private val httpClient: HttpClient,
    private val coreApiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteChatDataSource {
    override fun fetchChat(type: String, itemId: String, url: String?): Single<Result<RemoteChatEntity, CustomError>> = createApi()
        .getStatus(type, itemId, url)
        .requestWithConnectivity()

    /**
     * Connectivity is read once, when fetchChat is called, not when the returned Single is
     * subscribed.
     */
    private fun <T : Any> Single<Response<PojoResponseAndError<T>>>.requestWithConnectivity(): Single<Result<T, CustomError>> =
        when (isInternetAvailable()) {
            true -> map { it.parseResponse() }
            // The receiver Single is dropped without being subscribed.
            false -> Single.just(Failure(error = NoInternet()))
        }

    /**
     * A new service instance is built on every fetchChat call.
     */
    private fun createApi() = httpClient.create(ConciergeService::class.java, coreApiUrl)

    // Any failure (HTTP, API error or missing body) is mapped to a CustomError using the HTTP status code
    private fun <T : Any> Response<PojoResponseAndError<T>>.parseResponse(): Result<T, CustomError> = try {
        if (!isSuccessful) {
            // A non-2xx status throws with the error body text as its message.
            throw Exception(errorBody()?.string())
        }
        val content = body() ?: throw NotFound()
        // A 2xx reply can still carry an error inside its payload.
        if (content.error != null) {
            throw Exception(content.error?.message ?: "Unexpected error")
        }
        // A null response throws NotFound, but the catch maps by code(), so httpCodeToError
        // receives a 2xx status here.
        Success(content.response ?: throw NotFound())
    } catch (exception: Exception) {
        Failure(code().httpCodeToError(exception))
    }
}
