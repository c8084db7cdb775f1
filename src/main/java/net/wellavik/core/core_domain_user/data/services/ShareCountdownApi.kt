/*
 * Declares a Retrofit service with one parameterless GET that returns the share-countdown entity
 * wrapped in a PojoResponse.
 */
package net.wellavik.core.core_domain_user.data.services

import com.bravatec.android.lib.base.classes.PojoResponse

import net.wellavik.core.core_domain_user.data.entities.sharecountdown.RemoteShareCountdownEntity

import retrofit2.http.GET

interface ShareCountdownApi {

    @GET("tools/main/shareCountdown")
    suspend fun getShareCountdown(): PojoResponse<RemoteShareCountdownEntity>
}
