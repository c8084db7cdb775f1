/*
 * Loads a user's notification settings and returns them as the requested type.
 */
package net.wellavik.core.core_domain_user.usecases.notificationssettings.get

import kotlin.reflect.KClass

interface GetNotificationsSettingsUseCase {
    suspend fun <T : Any> execute(userId: String, type: KClass<T>): T
}
