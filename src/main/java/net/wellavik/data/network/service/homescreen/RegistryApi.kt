/*
 * Declares one Retrofit GET that fetches registry data, emitted once through an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.RegistryData
import retrofit2.http.GET

interface RegistryApi {

    @GET("tools/main/registry")
    fun fetchRegistry(): Single<RegistryData>
}
