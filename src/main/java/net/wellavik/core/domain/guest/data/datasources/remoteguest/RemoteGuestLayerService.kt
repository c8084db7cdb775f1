/*
 * Declares the three Retrofit calls for the guest layer: a GET on tools/guestLayer that returns
 * its info in a PojoResponse, a PUT on the same path that sends RemoteGuestLayerInfoInput as the
 * converter-serialized body, and a GET on tools/showGuestLayerLater. The last two return
 * Response<Void>, so only the HTTP status reports their outcome.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest

import com.bravatec.android.lib.base.classes.PojoResponse

import io.reactivex.Single

import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoEntity
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestlayer.RemoteGuestLayerInfoInput

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface RemoteGuestLayerService {
    @GET("tools/guestLayer")
    fun getGuestLayerInfo(): Single<Response<PojoResponse<RemoteGuestLayerInfoEntity>>>

    @GET("tools/showGuestLayerLater")
    fun dismissGuestLayer(): Single<Response<Void>>

    @PUT("tools/guestLayer")
    fun updateGuestLayerInfo(
        @Body input: RemoteGuestLayerInfoInput,
    ): Single<Response<Void>>
}
