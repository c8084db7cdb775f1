/*
 * Decides whether to show the update-app alert and builds its dialog, passing button clicks to an
 * UpdateAppAlertActions view model. checkUpdateAppAlert first resets button interactions when
 * isNewAppUpdate reports a new version, then asks shouldShowAppLayer, and calls the view's
 * showUpdateAlert when it returns true. In the dialog, Update opens the Play Store and records the
 * click, Close only records the close, and both then dismiss.
 */
package net.wellavik.launcher.presentation.screens.main.updateappalert

import android.content.Context
import android.content.DialogInterface
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.classes.AlertDialogButton
import com.bravatec.android.lib.android.extensions.getAppVersion
import com.bravatec.android.lib.android.extensions.openPlayStore
import com.bravatec.android.lib.android.extensions.showAlertDialog

interface UpdateAppAlertView {
    val alertViewModel: UpdateAppAlertActions
    fun showUpdateAlert(context: Context)

    object UpdateAppAlertHelper {

        // The reset must run before shouldShowAppLayer, so the show decision sees the state after
        // any reset for a new version.
        fun checkUpdateAppAlert(view: UpdateAppAlertView, context: Context) {
            with(view) {
                val currentAppVersion = context.getAppVersion()
                if (alertViewModel.isNewAppUpdate(currentAppVersion))
                    alertViewModel.resetButtonInteractions(currentAppVersion)
                if (alertViewModel.shouldShowAppLayer(currentAppVersion))
                    showUpdateAlert(context)
            }
        }

        fun showUpdateDialog(view: UpdateAppAlertView, context: Context) {
            val title = context.resources.getString(R.string.update_app_alert_title)
            val message = context.resources.getString(R.string.update_app_alert_message)

            val updateButton = AlertDialogButton(R.string.update_app_alert_update)
            { dialog, _ -> onUpdateClicked(context, view, dialog) }


            context.showAlertDialog(
                title = title,
                message = message,
                neutralButton = AlertDialogButton(R.string.alert_button_close)
                { dialog, _ -> onCloseClicked(view, dialog) },
                positiveButton = updateButton
            )
        }

        private fun onUpdateClicked(context: Context, view: UpdateAppAlertView, dialog: DialogInterface) {
            context.openPlayStore()
            view.alertViewModel.onUpdateAlertClicked()
            dialog.dismiss()
        }

        private fun onCloseClicked(view: UpdateAppAlertView, dialog: DialogInterface) {
            view.alertViewModel.onCloseAlertClicked()
            dialog.dismiss()
        }
    }
}
