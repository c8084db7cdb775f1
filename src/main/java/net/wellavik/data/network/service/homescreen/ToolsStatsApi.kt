/*
 * Declares one Retrofit GET that fetches tools statistics, emitted once through an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.ToolsStatsData
import retrofit2.http.GET

interface ToolsStatsApi {

    @GET("tools/main/stats")
    fun fetchToolsStats(): Single<ToolsStatsData>
}
