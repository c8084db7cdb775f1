package net.wellavik.core.core_domain_user.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_user.domain.entities.settings.CommunitySettingsInput
import net.wellavik.core.core_domain_user.domain.entities.settings.CookiesEntity
import net.wellavik.core.core_domain_user.domain.entities.settings.SettingsEntity

interface SettingsRepository {
    suspend fun updateCommunitySettings(userId: String, input: CommunitySettingsInput)
    suspend fun getSettings(userId: String): SettingsEntity
    suspend fun updateEmail(userId: String, email: String): CookiesEntity
    suspend fun updateCookies(userId: String, name: String, value: String)
    /**
     * communityStatus is an Int, while the other inputs here are Strings.
     */
    suspend fun updateCommunityStatus(userId: String, communityStatus: Int)
    suspend fun getCookiesSettings(userId: String, functional: String): CookiesEntity
    /**
     * Not suspend, unlike the other members; errors come back as a CustomError value, and the
     * success payload is Any, so callers must cast it.
     */
    fun observeCookies(
        userId: String,
        machine_name: String
    ): Single<Result<Any, CustomError>>
}
