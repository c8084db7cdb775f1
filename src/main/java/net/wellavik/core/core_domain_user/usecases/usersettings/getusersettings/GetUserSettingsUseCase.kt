/*
 * Contract for fetching user settings, returned as the caller-chosen type T.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.getusersettings

import kotlin.reflect.KClass

interface GetUserSettingsUseCase {
    suspend fun <T: Any> getUserSettings(
        accessToken: String,
        clazz: KClass<T>
    ): T
}
