/*
 * Declares access to notification settings: a view state stream, the current settings, a refresh
 * call and an update that takes a use case input, plus retry handling inherited from
 * RetryListener.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.core.core_domain_user.usecases.notificationssettings.update.UpdateNotificationsSettingsInput
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface NotificationsSettingsView : RetryListener {
    fun refreshNotifications()

    fun updateNotificationsSettings(input: UpdateNotificationsSettingsInput)

    val viewState: LiveData<ViewState>

    /**
     * Unlike UserSettingsView.settings, this property is non-null.
     */
    val notificationsSettings: NotificationsSettings
}
