package net.wellavik.core.core_domain_auth.data.datasources.legacy

import net.wellavik.core.core_domain_auth.data.datasources.legacy.entities.RemoteDeviceEntity
import net.wellavik.planner.lib.legacy.entities.LegacyResult
import retrofit2.http.c
import retrofit2.http.e
import retrofit2.http.o
import retrofit2.http.s

/**
 * Every call returns a LegacyResult, apart from the heartbeat, whose result type is Any.
 */
interface LegacyAuthService {

    @o("auth/android/binduser/{id}")
    @e
    suspend fun bindUser(
        @s("id") id: Int,
        @c("device_token") deviceToken: String
    ): LegacyResult<RemoteDeviceEntity>

    @o("auth/android/unbinduser")
    @e
    suspend fun unbindUser(
        @c("device_token") deviceToken: String
    ): LegacyResult<RemoteDeviceEntity>

    /**
     * fromBackground is sent as an Int, not as a Boolean. Both session timestamps are nullable, so
     * either one can be left out.
     */
    @o("auth/android/trackappsession")
    @e
    suspend fun trackAppSession(
        @c("device_token") deviceToken: String,
        @c("version") version: String,
        @c("id_for_vendor") idForVendor: String,
        @c("from_background") fromBackground: Int,
        @c("system_name") systemName: String,
        @c("system_version") systemVersion: String,
        @c("manufacturer") manufacturer: String,
        @c("model") model: String,
        @c("id_item") idItem: Int,
        @c("init_session_ts") initSessionTs: Long?,
        @c("end_session_ts") endSessionTs: Long?
    ): LegacyResult<RemoteDeviceEntity>

    @o("auth/android/register")
    @e
    suspend fun registerDevice(
        @c("device_token") deviceToken: String,
        @c("version") version: String,
        @c("id_custom_user") idCustomUser: String
    ): LegacyResult<RemoteDeviceEntity>

    /**
     * The return type is Any, so callers get no typed response to inspect.
     */
    @e
    @o("auth/android/heartbeat")
    suspend fun sendHeartbeat(
        @c("device_token") deviceToken: String,
        @c("version") version: String
    ): Any
}
