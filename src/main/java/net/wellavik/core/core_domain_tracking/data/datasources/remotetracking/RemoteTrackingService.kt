/*
 * Retrofit interface for one form-encoded POST to a path relative to the client's base URL,
 * sending the tracking text in a single field; Response of Void means only the status and error
 * body matter.
 */
package net.wellavik.core.core_domain_tracking.data.datasources.remotetracking

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface RemoteTrackingService {

    @FormUrlEncoded
    @POST(POST_TRACK_INTERNAL)
    fun postInternalTrackings(@Field(FIELD_TRACKINGS) trackings: String): Single<Response<Void>>

    companion object {
        private const val FIELD_TRACKINGS = "trackings"

        private const val POST_TRACK_INTERNAL = "trace/internalTracking.php"
    }
}
