/*
 * One Retrofit GET for guest data; the caller passes whether the guest app is installed as an
 * integer query parameter.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.GuestsData
import retrofit2.http.GET
import retrofit2.http.Query

interface GuestsApi {

    @GET("tools/main/guestApp")
    fun fetchGuests(@Query("isGuestAppInstalled") isGuestAppInstalled: Int): Single<GuestsData>
}
