/*
 * Both actions run on Dispatchers.IO in viewModelScope, so the work ends when the view model is
 * cleared. They report only through viewState via postValue, which may be called off the main
 * thread. load is shared by both: it stores the fetched settings before posting Content, so an
 * observer reacting to Content reads the new values.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.core_domain_user.usecases.notificationssettings.get.GetNotificationsSettingsUseCase
import net.wellavik.core.core_domain_user.usecases.notificationssettings.update.UpdateNotificationsSettingsInput
import net.wellavik.core.core_domain_user.usecases.notificationssettings.update.UpdateNotificationsSettingsUseCase
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.notifications.model.NotificationsSettings
import net.wellavik.planner.feature.user_settings.presentation.models.NotificationState
import net.wellavik.planner.feature.user_settings.presentation.models.SettingsError

/**
 * Loads the user's notification settings and sends each toggle change to the backend. After a
 * change the settings are loaded again, so the cells follow what the server stored. A failed load
 * posts its ErrorResponse (NoInternet shows the connection error); a failed change posts
 * SettingsError.ValidationError, which the screen shows as a toast.
 */
class NotificationsSettingsViewModel(
    private val getNotificationsSettingsUC: GetNotificationsSettingsUseCase,
    private val updateNotificationsSettingsUC: UpdateNotificationsSettingsUseCase,
    private val userProvider: UserSession
) : NotificationsSettingsView, ViewModel() {

    override val viewState = MutableLiveData<ViewState>()

    /**
     * Starts as a default NotificationsSettings until the first load; the private setter leaves
     * writes to load.
     */
    override var notificationsSettings = NotificationsSettings()
        private set

    override fun refreshNotifications() {
        // Posted before the coroutine starts, so progress shows at once; updates post no Loading.
        viewState.postValue(ViewState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                load()
            } catch (error: Throwable) {
                // A thrown ErrorResponse is posted as is; any other Throwable is wrapped in
                // ErrorResponse.Unexpected.
                viewState.postValue(ViewState.Error(error as? ErrorResponse ?: ErrorResponse.Unexpected(error)))
            }
        }
    }

    override fun updateNotificationsSettings(input: UpdateNotificationsSettingsInput) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Update and reload run in order. If the update throws, load is skipped, and a
                // reload that throws also ends as ValidationError.
                updateNotificationsSettingsUC(userProvider.user.userId, input)
                load()
            } catch (error: Throwable) {
                viewState.postValue(ViewState.Error(SettingsError.ValidationError))
            }
        }
    }

    /**
     * Retry is a full refresh, with the Loading state included.
     */
    override fun onRetry() = refreshNotifications()

    private suspend fun load() {
        notificationsSettings = getNotificationsSettingsUC.execute(userProvider.user.userId, NotificationsSettings::class)
        viewState.postValue(ViewState.Content(NotificationState.Idle))
    }
}
