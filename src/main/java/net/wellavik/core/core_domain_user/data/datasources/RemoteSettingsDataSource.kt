package net.wellavik.core.core_domain_user.data.datasources

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteSettingsEntity
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteUserSettingsCookiesResponse
import net.wellavik.core.core_domain_user.domain.entities.settings.CommunitySettingsInput

/**
 * Every member takes the userId whose settings it reads or writes.
 */
interface RemoteSettingsDataSource {
    suspend fun saveCommunitySettings(
        userId: String,
        input: CommunitySettingsInput
    )

    suspend fun getSettings(userId: String): RemoteSettingsEntity

    suspend fun getSettingsCookies(
        userId: String,
        key: String
     ): RemoteUserSettingsCookiesResponse

    suspend fun saveUserSettingsCookies(userId: String, key: String, value: String)

    suspend fun updateSettingFlag(userId: String, flag: Int)

    suspend fun updateEmail(userId: String, email: String): RemoteUserSettingsCookiesResponse

    /**
     * The only member that does not suspend; callers get a t carrying a Result of Any or
     * CustomError.
     */
    fun getSettingsSingle(
        userId: String,
        key: String
     ): Single<Result<Any, CustomError>>
}
