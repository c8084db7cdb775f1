/*
 * Contract for applying a notification settings update to one user, suspending until it completes.
 */
package net.wellavik.core.core_domain_user.usecases.notificationssettings.update

interface UpdateNotificationsSettingsUseCase {
    suspend operator fun invoke(userId: String, input: UpdateNotificationsSettingsInput)
}
