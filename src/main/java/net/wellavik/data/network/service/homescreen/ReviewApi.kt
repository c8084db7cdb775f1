/*
 * Declares a single Retrofit GET that fetches review data as an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.ReviewData
import retrofit2.http.GET

interface ReviewApi {

    @GET("tools/main/review")
    fun fetchReview(): Single<ReviewData>
}
