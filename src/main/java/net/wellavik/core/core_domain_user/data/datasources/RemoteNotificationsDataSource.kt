/*
 * Declares the remote contract for notification settings: fetching the settings entity for a user
 * ID and sending an update input for that user.
 */
package net.wellavik.core.core_domain_user.data.datasources

import net.wellavik.core.core_domain_user.data.entities.notifications.RemoteNotificationsSettingsEntity
import net.wellavik.core.core_domain_user.domain.entities.notifications.UpdateNotificationsInput

interface RemoteNotificationsDataSource {
    suspend fun getNotifications(userId: String): RemoteNotificationsSettingsEntity
    suspend fun updateNotifications(userId: String, updateNotificationsInput: UpdateNotificationsInput)
}
