/*
 * Declares one Retrofit GET to the reviewcard path that returns review-app data as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.ReviewAppData
import retrofit2.http.GET

interface ReviewAppApi {

    @GET("tools/main/reviewcard")
    fun fetchReviewApp(): Single<ReviewAppData>
}
