/*
 * Declares the suspend contract for reading and changing a user's remote settings: community
 * settings, password, email, deactivation and account linking. Every call is keyed by userId.
 * Password and email updates return a RemoteUserSettingsCookiesResponse, while linkAccount is
 * exposed through an RxJava Single.
 */
package net.wellavik.core.core_domain_user.data.datasources

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteSettingsEntity
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteUserSettingsCookiesResponse
import net.wellavik.core.core_domain_user.domain.entities.settings.CommunitySettingsInput

interface RemoteSettingsDataSource {
    suspend fun saveCommunitySettings(
        userId: String,
        input: CommunitySettingsInput
    )

    suspend fun getSettings(userId: String): RemoteSettingsEntity

    suspend fun updatePassword(
        userId: String,
        password: String
     ): RemoteUserSettingsCookiesResponse

    /**
     * The password travels with the reason, so callers must collect both before deactivating.
     */
    suspend fun deactivateAccount(userId: String, reason: String, password: String)

    suspend fun unlinkAccount(userId: String, flagActive: Int)

    suspend fun updateEmail(userId: String, email: String): RemoteUserSettingsCookiesResponse

    /**
     * The only member that does not suspend; callers get a Single carrying a Result of Any or
     * CustomError.
     */
    fun linkAccount(
        userId: String,
        email: String
     ): Single<Result<Any, CustomError>>
}
