/*
 * Sends a review to the server over HTTP and turns every outcome into a Result. sendReview builds
 * a ReviewApi for apiUrl through the HttpClient, converts the input into form fields and passes
 * the call through a connectivity check. When offline it returns Failure(NoInternet) at once; when
 * online it maps the response. A successful status becomes Success(true), other statuses become
 * typed errors that carry the error body text, and any thrown error becomes Failure(Unexpected),
 * so failures arrive as values.
 */
package net.wellavik.core.core_domain_review.data.datasources.remotereview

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
import net.wellavik.core.core_domain_review.data.datasources.remotereview.model.RemoteSendReviewInput
import retrofit2.Response

internal class RemoteReviewSourceImpl(
    private val httpClient: HttpClient,
    private val apiUrl: String,
    private val isInternetAvailable: () -> Boolean,
) : RemoteReviewSource,
    Converter {
    override fun sendReview(input: RemoteSendReviewInput): Single<Result<Boolean, CustomError>> {
        val reviewApi = getReviewApi()
        // Connectivity is checked when sendReview is called, not when the returned Single is
        // subscribed.
        return sendWithConnectionCheck(reviewApi.postReview(input.toFieldMap()))
    }

    private fun sendWithConnectionCheck(
        apiCall: Single<Response<Void?>>,
    ): Single<Result<Boolean, CustomError>> =
        if (isInternetAvailable()) {
            apiCall
                .map { response -> response.toResult() }
                .onErrorReturn { throwable -> Failure(Unexpected(cause = throwable)) }
        } else {
            Single.just(Failure(NoInternet()))
        }

    /**
     * A new API instance is requested for every sendReview call.
     */
    private fun getReviewApi(): ReviewApi = httpClient.create(ReviewApi::class.java, apiUrl)

    private fun Response<Void?>.toResult(): Result<Boolean, CustomError> =
        if (isSuccessful) {
            Success(true)
        } else {
            // The text of the error body, or null when there is no body, becomes the message of
            // the Throwable attached as the cause.
            val error = mapHttpError(code(), Throwable(errorBody()?.string()))
            Failure(error)
        }

    private fun mapHttpError(
        code: Int,
        throwable: Throwable,
    ): CustomError =
        when (code) {
            // For example, 401 gives Unauthorized, while 403 or 500 fall through to Unexpected.
            400 -> BadRequest(cause = throwable)
            401 -> Unauthorized(cause = throwable)
            404 -> NotFound(cause = throwable)
            else -> Unexpected(cause = throwable)
        }
}
