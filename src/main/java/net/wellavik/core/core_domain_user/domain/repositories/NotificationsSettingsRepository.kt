/*
 * Reads and writes a user's notification settings by string user id; the update returns nothing,
 * so new state must be fetched again with getNotificationsSettings.
 */
package net.wellavik.core.core_domain_user.domain.repositories

import net.wellavik.core.core_domain_user.domain.entities.notifications.NotificationsSettingsEntity
import net.wellavik.core.core_domain_user.domain.entities.notifications.UpdateNotificationsInput

interface NotificationsSettingsRepository {
    suspend fun getNotificationsSettings(userId: String): NotificationsSettingsEntity
    suspend fun updateNotificationsSettings(
        userId: String,
        input: UpdateNotificationsInput
    )
}
