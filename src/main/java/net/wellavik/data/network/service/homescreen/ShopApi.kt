/*
 * Declares a single Retrofit GET that fetches shop data as an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.ShopData
import retrofit2.http.GET

interface ShopApi {

    @GET("tools/main/shop")
    fun fetchShop(): Single<ShopData>
}
