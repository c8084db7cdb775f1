/*
 * Retrofit declaration for one GET request that returns contest data through an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.ContestData
import retrofit2.http.GET

interface ContestApi {

    @GET("tools/main/contest")
    fun fetchContest(): Single<ContestData>
}
