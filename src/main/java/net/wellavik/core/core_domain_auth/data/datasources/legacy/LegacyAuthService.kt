/*
 * Retrofit interface for the legacy device endpoints. Every call is a suspending, form-url-encoded
 * POST keyed by the device token. All calls except the heartbeat decode into a LegacyResult
 * wrapping a RemoteDeviceEntity. Instances come from a LegacyAuthServiceFactory.
 */
package net.wellavik.core.core_domain_auth.data.datasources.legacy

import net.wellavik.core.core_domain_auth.data.datasources.legacy.entities.RemoteDeviceEntity
import net.wellavik.planner.lib.legacy.entities.LegacyResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface LegacyAuthService {

    /**
     * The user id is substituted into the URL path, while the device token travels in the form
     * body.
     */
    @POST("auth/android/binduser/{id}")
    @FormUrlEncoded
    suspend fun bindUser(
        @Path("id") id: Int,
        @Field("device_token") deviceToken: String
    ): LegacyResult<RemoteDeviceEntity>

    @POST("auth/android/unbinduser")
    @FormUrlEncoded
    suspend fun unbindUser(
        @Field("device_token") deviceToken: String
    ): LegacyResult<RemoteDeviceEntity>

    @POST("auth/android/trackappsession")
    @FormUrlEncoded
    suspend fun trackAppSession(
        @Field("device_token") deviceToken: String,
        @Field("version") version: String,
        @Field("id_for_vendor") idForVendor: String,
        @Field("from_background") fromBackground: Int,
        @Field("system_name") systemName: String,
        @Field("system_version") systemVersion: String,
        @Field("manufacturer") manufacturer: String,
        @Field("model") model: String,
        @Field("id_item") idItem: Int,
        @Field("init_session_ts") initSessionTs: Long?,
        @Field("end_session_ts") endSessionTs: Long?
    ): LegacyResult<RemoteDeviceEntity>

    @POST("auth/android/register")
    @FormUrlEncoded
    suspend fun registerDevice(
        @Field("device_token") deviceToken: String,
        @Field("version") version: String,
        @Field("id_custom_user") idCustomUser: String
    ): LegacyResult<RemoteDeviceEntity>

    /**
     * The response type is Any, so callers get no structured result from the heartbeat.
     */
    @FormUrlEncoded
    @POST("auth/android/heartbeat")
    suspend fun sendHeartbeat(
        @Field("device_token") deviceToken: String,
        @Field("version") version: String
    ): Any
}
