/*
 * Declares the Retrofit endpoints for deals: a GET returning deals wrapped in a PojoResponse, and
 * a POST opting into deals by id.
 */
package net.wellavik.core.core_domain_deal.data.datasources.remote

import com.bravatec.android.lib.base.classes.PojoResponse
import io.reactivex.Single
import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteDealsResponseEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DealsApi {

    @GET("tools/main/deals")
    fun fetchDeals(): Single<Response<PojoResponse<RemoteDealsResponseEntity>>>

    /**
     * Each id is sent as a repeated dealIds[] query parameter, and platform is 2 unless the caller
     * passes another value.
     */
    @POST("tools/main/deals/optIn")
    fun optInDeal(
        @Query("dealIds[]") dealIds: List<Int>,
        @Query("platform") platform: Int = 2,
    ): Single<Response<Any>>
}
