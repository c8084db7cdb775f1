/*
 * Declares a single Retrofit GET that fetches inbox data as an RxJava Single.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.InboxData
import retrofit2.http.GET

interface InboxApi {

    @GET("tools/main/inbox")
    fun fetchInbox(): Single<InboxData>
}
