/*
 * Implements the settings repository by forwarding each call to the remote settings data source
 * and, for calls that return data, turning the remote response into a domain entity through the
 * Converter mixin's convert. Email and password updates return converted cookies, getSettings
 * returns converted settings, linkAccount hands back the source's Rx Single, and the remaining
 * calls return nothing. No state is held apart from the injected data source, so the methods need
 * no particular call order.
 */
package net.wellavik.core.core_domain_user.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_user.data.datasources.RemoteSettingsDataSource
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteSettingsEntity
import net.wellavik.core.core_domain_user.data.entities.settings.RemoteUserSettingsCookiesResponse
import net.wellavik.core.core_domain_user.domain.entities.settings.CommunitySettingsInput
import net.wellavik.core.core_domain_user.domain.entities.settings.CookiesEntity
import net.wellavik.core.core_domain_user.domain.entities.settings.SettingsEntity
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository

class UserSettingsRepositoryImpl(
    private val remoteDS: RemoteSettingsDataSource,
) : SettingsRepository, Converter {

    /**
     * Any exception thrown by the data source or by the conversion reaches the caller; nothing is
     * caught here.
     */
    override suspend fun getSettings(userId: String): SettingsEntity {
        val response: RemoteSettingsEntity = remoteDS.getSettings(userId)
        return response.convert(SettingsEntity::class)
    }

    // Falls back to an empty CookiesEntity when the response carries no cookies
    override suspend fun updateEmail(userId: String, email: String): CookiesEntity {
        val response: RemoteUserSettingsCookiesResponse = remoteDS.updateEmail(userId, email)
        return response.cookies?.let { it.convert(CookiesEntity::class) }
            ?: CookiesEntity()
    }

    /**
     * Not a suspend function: the data source's Single is returned untouched, so the caller
     * receives success or CustomError inside the Result.
     */
    override fun linkAccount(userId: String, email: String): Single<Result<Any, CustomError>> {
        return remoteDS.linkAccount(userId, email)
    }

    override suspend fun updatePassword(userId: String, password: String): CookiesEntity {
        val response: RemoteUserSettingsCookiesResponse = remoteDS.updatePassword(userId, password)
        return response.cookies?.let { it.convert(CookiesEntity::class) }
            ?: CookiesEntity()
    }

    override suspend fun deactivateAccount(userId: String, reason: String, password: String) {
        remoteDS.deactivateAccount(
            userId,
            reason,
            password
        )
    }

    override suspend fun updateCommunitySettings(userId: String, input: CommunitySettingsInput) {
        remoteDS.saveCommunitySettings(
            userId,
            input,
        )
    }

    /**
     * The status value is passed on as is, with no range check here.
     */
    override suspend fun unlinkAccount(userId: String, status: Int) {
        remoteDS.unlinkAccount(
            userId,
            status,
        )
    }
}
