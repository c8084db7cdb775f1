/*
 * Declares a single Retrofit GET that fetches websites data as an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.WebsitesData
import retrofit2.http.GET

interface WebsitesApi {

    @GET("tools/main/website")
    fun fetchWebsites(): Single<WebsitesData>
}
