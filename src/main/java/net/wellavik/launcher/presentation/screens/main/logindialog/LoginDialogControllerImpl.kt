/*
 * Builds a new LoginDialog on every show call, using the dependencies held since construction. It
 * keeps the latest dialog in a nullable field, and isShowing and dismiss act on that dialog.
 * Before building, show calls the keyboard helper's setAdjustResize on the activity. The cancel
 * listener is attached after the dialog is built and before it is shown, so it is already in place
 * once the dialog is visible. Until show has run, isShowing returns false and dismiss does
 * nothing.
 */
package net.wellavik.launcher.presentation.screens.main.logindialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.core_domain_user.providers.UrlListStore
import net.wellavik.core.core_domain_user.providers.UserSession
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.core.framework.webview.CommonWebUtils
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import net.wellavik.launcher.presentation.customviews.login.LoginDialog
import net.wellavik.launcher.utils.WebUtils
import net.wellavik.planner.android.utils.KeyboardHelper

class LoginDialogControllerImpl(
    private val activity: AppCompatActivity,
    private val endpointsConfig: EnvironmentUrls,
    private val networkManager: NetworkManager,
    private val userProvider: UserSession,
    private val flagSystemManager: FeatureFlags,
    private val urlsProvider: UrlListStore,
    private val commonWebUtils: CommonWebUtils,
    private val webUtils: WebUtils,
    private val preferencesProvider: PreferencesProvider,
    private val keyboardUtils: KeyboardHelper,
    private val onUrlSelected: ((String) -> Unit)?,
    private val onSecondaryUrlSelected: ((String) -> Unit)?
) : LoginDialogController {

    /**
     * A second show overwrites this reference, so isShowing and dismiss then act only on the newer
     * dialog.
     */
    private var dialog: LoginDialog? = null

    override fun show(
        onUserHasLoggedListener: () -> Unit,
        onClosed: (() -> Unit)?,
        onCancelListener: DialogInterface.OnCancelListener?,
        autoclose: Boolean
    ) {
        keyboardUtils.setAdjustResize(activity)
        // Some arguments take new names here: onClosed becomes onLogoutListener, autoclose becomes
        // checkSession, and the two URL callbacks become onTrackNative and onShowPostSignupLayer.
        dialog = LoginDialog(
            activity = activity,
            onUserHasLoggedListener = onUserHasLoggedListener,
            onLogoutListener = onClosed,
            checkSession = autoclose,
            endpointsConfig = endpointsConfig,
            networkManager = networkManager,
            userProvider = userProvider,
            urlsProvider = urlsProvider,
            flagSystemManager = flagSystemManager,
            commonWebUtils = commonWebUtils,
            webUtils = webUtils,
            preferencesProvider = preferencesProvider,
            keyboardUtils = keyboardUtils,
            onTrackNative = onUrlSelected,
            onShowPostSignupLayer = onSecondaryUrlSelected
        )
        // This must come after the assignment above, because setCancelListener reads the dialog
        // field; a null listener is passed on as null.
        setCancelListener(onCancelListener)
        dialog?.show()
    }

    /**
     * Returns false both before the first show and once the current dialog is no longer showing.
     */
    override fun isShowing(): Boolean = dialog?.isShowing ?: false

    override fun dismiss() {
        dialog?.dismiss()
    }

    private fun setCancelListener(onCancelListener: DialogInterface.OnCancelListener?) {
        dialog?.setOnCancelListener(onCancelListener)
    }
}
