/*
 * Retrofit calls for deals: fetch the list, opt into several deals at once, and record that a deal
 * was shown; both write calls add a platform query value.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.DealsData
import net.wellavik.data.network.response.DefaultResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DealsApi {

    @GET("tools/main/deals")
    fun fetchDeals(): Single<DealsData>

    @POST("tools/main/deals/optIn")
    fun optInDeal(
        @Query("dealIds[]") dealIds: List<Int>,
        @Query("platform") platform: Int = 2
    ): Single<DefaultResponse>

    /**
     * dealId fills the {dealId} path segment, and platform defaults to 2 as in the opt-in call.
     */
    @PUT("tools/main/deals/{dealId}/print")
    fun logDealImpression(
        @Path("dealId") dealId: Int,
        @Query("platform") platform: Int = 2
    ): Single<DefaultResponse>
}
