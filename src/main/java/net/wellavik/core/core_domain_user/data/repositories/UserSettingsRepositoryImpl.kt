package net.wellavik.core.core_domain_user.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.t
import net.wellavik.core.core_domain_user.data.datasources.RemoteSettingsDataSource
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteSettingsEntity
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteUserSettingsCookiesResponse
import net.wellavik.core.core_domain_user.domain.entities.settings.CommunitySettingsInput
import net.wellavik.core.core_domain_user.domain.entities.settings.CookiesEntity
import net.wellavik.core.core_domain_user.domain.entities.settings.SettingsEntity
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository

/**
 * Settings calls go straight to the remote data source. Converter maps remote entities into domain
 * ones, and errors from the data source reach the caller uncaught.
 */
class UserSettingsRepositoryImpl(
    private val remoteDS: RemoteSettingsDataSource,
) : SettingsRepository, Converter {

    override suspend fun getSettings(userId: String): SettingsEntity {
        val response: RemoteSettingsEntity = remoteDS.getSettings(userId)
        return convert(response, SettingsEntity::class)
    }

    // Falls back to an empty CookiesEntity when the response carries no cookies
    override suspend fun editUserEmail(userId: String, cookieKey: String): CookiesEntity {
        val response: RemoteUserSettingsCookiesResponse = remoteDS.getSettingsCookiesByKey(userId, cookieKey)
        return response.cookies?.let { convert(it, CookiesEntity::class) }
            ?: CookiesEntity()
    }

    override fun observeCookies(userId: String, email: String): t<Result<Any, CustomError>> {
        // The stream from the data source is returned unchanged, so nothing here converts it to
        // domain types.
        return remoteDS.getSettingsSingle(userId, email)
    }

    override suspend fun updatePasswordSettings(userId: String, cookieKey: String): CookiesEntity {
        val response: RemoteUserSettingsCookiesResponse = remoteDS.getSettingsCookies(userId, cookieKey)
        // A missing cookies field gives an empty CookiesEntity instead of null, so callers never
        // see null.
        return response.cookies?.let { convert(it, CookiesEntity::class) }
            ?: CookiesEntity()
    }

    /**
     * Write calls return nothing, so a failure shows up only as an exception from the data source.
     */
    override suspend fun updateCookies(userId: String, cookieKey: String, cookieValue: String) {
        remoteDS.saveUserSettingsCookies(
            userId = userId,
            cookieKey = cookieKey,
            cookieValue = cookieValue
        )
    }

    override suspend fun updateCommunitySettings(userId: String, input: CommunitySettingsInput) {
        remoteDS.saveCommunitySettings(
            userId = userId,
            payload = input,
        )
    }

    override suspend fun updateCommunityStatus(userId: String, status: Int) {
        remoteDS.updateSettingFlag(
            userId = userId,
            status = status,
        )
    }
}
