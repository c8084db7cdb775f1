/*
 * Declares one Retrofit GET that fetches the data for sharing a real wedding as a Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.ShareRealWeddingData
import retrofit2.http.GET

interface RealWeddingApi {

    @GET("tools/main/share/realwedding")
    fun fetchRealWedding(): Single<ShareRealWeddingData>
}
