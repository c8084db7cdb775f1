/*
 * Reads and updates one user's notification settings by passing both calls to the remote data
 * source, keyed by userId. Only the fetched result is converted, into NotificationsSettingsEntity.
 * No state is kept between calls.
 */
package net.wellavik.core.core_domain_user.data.repositories

import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.data.datasources.RemoteNotificationsDataSource
import net.wellavik.core.core_domain_user.domain.entities.notifications.NotificationsSettingsEntity
import net.wellavik.core.core_domain_user.domain.entities.notifications.UpdateNotificationsInput
import net.wellavik.core.core_domain_user.domain.repositories.NotificationsSettingsRepository

class NotificationRepositoryImpl(
    private val remoteDataSource: RemoteNotificationsDataSource
): NotificationsSettingsRepository, Converter {

    override suspend fun getNotificationsSettings(userId: String): NotificationsSettingsEntity {
        return remoteDataSource.getNotifications(userId).convert(NotificationsSettingsEntity::class)
    }

    override suspend fun updateNotificationsSettings(userId: String, input: UpdateNotificationsInput) {
        // The update returns nothing and nothing is cached here, so a caller that needs the new
        // settings must call getNotificationsSettings again.
        remoteDataSource.updateNotifications(userId, input)
    }

}
