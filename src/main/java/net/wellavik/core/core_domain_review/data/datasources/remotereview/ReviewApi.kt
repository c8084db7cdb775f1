/*
 * Declares a form-encoded POST to android/review, resolved against the client's base URL, where
 * only the response status matters.
 */
package net.wellavik.core.core_domain_review.data.datasources.remotereview

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface ReviewApi {
    @FormUrlEncoded
    @POST("android/review")
    fun postReview(
        @FieldMap fields: Map<String, @JvmSuppressWildcards Any>,
    ): Single<Response<Void?>>
}
