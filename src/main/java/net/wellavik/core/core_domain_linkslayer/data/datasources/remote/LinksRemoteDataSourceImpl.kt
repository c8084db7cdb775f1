/*
 * Reports the links-layer display over HTTP and converts the reply into a Result. Each report
 * builds the API from the shared HttpClient and checks connectivity. It then maps the response
 * status to true or to an Unexpected failure. With no connection it returns NoInternet, and the
 * prepared request is never subscribed.
 */
package net.wellavik.core.core_domain_linkslayer.data.datasources.remote

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.http_client.client.HttpClient
import io.reactivex.Single
import retrofit2.Response

class LinksRemoteDataSourceImpl(
	private val httpClient: HttpClient,
	private val toolsApiUrl: String,
	private val isInternetAvailable: () -> Boolean,
) : LinksRemoteDataSource {

	override fun reportLinksLayerShowed(action: String): Single<Result<Boolean, CustomError>> {
		// The action string is sent as the request URL and resolved against toolsApiUrl, and a new
		// API proxy is created on every call.
		return callWithInternetCheck(createApi().linksLayerShowed(action))
	}

	private fun callWithInternetCheck(response: Single<Response<Void>>): Single<Result<Boolean, CustomError>> {
		// Connectivity is checked when the Single is built, not when it is subscribed, so
		// resubscribing keeps this decision.
		return if (isInternetAvailable.invoke()) {
			response.map { it.toResult() }
		} else {
			Single.just(Failure(NoInternet()))
		}
	}

	private fun createApi() = httpClient.create(LinksApi::class.java, baseUrl = toolsApiUrl)

	private fun Response<Void>.toResult(): Result<Boolean, CustomError> {
		return if (this.isSuccessful) {
			Success(true)
		} else {
			// A non-2xx reply becomes Unexpected carrying the error body text, which may be null.
			// Transport exceptions are not caught and reach the subscriber as stream errors.
			Failure(Unexpected(cause = Throwable(this.errorBody()?.string())))
		}
	}
}
