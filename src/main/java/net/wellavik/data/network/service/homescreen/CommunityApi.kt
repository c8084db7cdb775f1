/*
 * Declares one Retrofit GET that fetches community data; the Single emits the parsed body or an
 * error.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.CommunityData
import retrofit2.http.GET

interface CommunityApi {

    @GET("tools/main/community")
    fun fetchCommunity(): Single<CommunityData>
}
