/*
 * Declares a view state stream, the current settings, a community settings update, and calls that
 * show messages, dialogs and progress, plus retry handling inherited from RetryListener.
 */
package net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings.ChangeUserCommunitySettingsInput
import net.wellavik.planner.feature.user_settings.presentation.dialogs.viewmodel.model.Settings
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface UserSettingsView : RetryListener {
    val viewState: LiveData<ViewState>

    fun showMessageResource(message: Int)

    fun showDialog(title: String, message: String)

    fun hideProgress()

    /**
     * Takes the account's email, not its id or the Account object.
     */
    fun confirmUnlinkAccount(email: String)

    /**
     * Nullable, so callers must handle the case where no settings are present.
     */
    val settings: Settings?

    fun updateCommunitySettings(input: ChangeUserCommunitySettingsInput)

    fun showToast(message: String)

    fun showEmailMessage(message: String)

    fun showInfoMessage(message: String)
}
