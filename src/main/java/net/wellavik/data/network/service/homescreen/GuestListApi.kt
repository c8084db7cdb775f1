/*
 * Declares one Retrofit GET that fetches guest list data, emitted once through an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.GuestListData
import retrofit2.http.GET

interface GuestListApi {

    @GET("tools/main/guestList")
    fun fetchGuestList(): Single<GuestListData>
}
