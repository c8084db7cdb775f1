/*
 * Declares a single Retrofit GET that fetches dresses data as an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.DressesData
import retrofit2.http.GET

interface DressesApi {

    @GET("tools/main/dresses")
    fun fetchDresses(): Single<DressesData>
}
