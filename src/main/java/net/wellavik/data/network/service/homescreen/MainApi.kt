/*
 * Fetches main screen data with one GET whose query string is built from the caller's map, one
 * parameter per entry.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.MainData
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface MainApi {

    @GET("tools/main")
    fun fetchMain(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<MainData>
}
