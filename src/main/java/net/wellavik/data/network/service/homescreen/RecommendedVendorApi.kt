/*
 * Two Retrofit GETs for recommended vendors: the full list, or one narrowed by thumb and category
 * ids sent as query parameters.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.RecommendedVendorData
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendedVendorApi {

    @GET("tools/main/recommendations")
    fun fetchRecommendations(): Single<RecommendedVendorData>

    @GET("tools/main/recommendations/filtered")
    fun fetchFilteredRecommendations(
        @Query("thumbId") thumbId: String,
        @Query("categId") categId: String
    ): Single<RecommendedVendorData>
}
