/*
 * Declares account-settings operations keyed by a string user id: reading settings, updating
 * community options, email and password, and deactivating, linking or unlinking the account.
 */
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
    /**
     * updateEmail and updatePassword return a CookiesEntity, while the other updates return
     * nothing.
     */
    suspend fun updateEmail(userId: String, email: String): CookiesEntity
    suspend fun deactivateAccount(userId: String, reason: String, password: String)
    /**
     * status is an Int, while the other inputs here are Strings.
     */
    suspend fun unlinkAccount(userId: String, status: Int)
    suspend fun updatePassword(userId: String, password: String): CookiesEntity
    /**
     * Not a suspend call: returns an RxJava Single that yields a Result typed with CustomError
     * only once subscribed.
     */
    fun linkAccount(
        userId: String,
        email: String
    ): Single<Result<Any, CustomError>>
}
