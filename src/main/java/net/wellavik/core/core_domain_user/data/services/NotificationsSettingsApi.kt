/*
 * Declares a Retrofit service that reads and patches a user's notification settings at one
 * userId-scoped path: GET returns the remote entity and PATCH sends an update.
 */
package net.wellavik.core.core_domain_user.data.services

import net.wellavik.core.core_domain_user.data.entities.notifications.RemoteNotificationsSettingsEntity
import net.wellavik.core.core_domain_user.domain.entities.notifications.UpdateNotificationsInput

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.PATCH

interface NotificationsSettingsApi {

    @GET("{userId}/notifications")
    suspend fun getNotificationsSettings(@Path("userId") userId: String): RemoteNotificationsSettingsEntity

    /**
     * Returning Response<Unit> means an error status comes back as a Response the caller must
     * check, instead of the HttpException a plain return type would throw.
     */
    @PATCH("{userId}/notifications")
    suspend fun updateNotificationsSettings(
        @Path("userId") userId: String,
        @Body input: UpdateNotificationsInput
    ): Response<Unit>
}
