/*
 * Contract for the update-app alert: checks keyed by the app version string, plus handlers for its
 * two buttons.
 */
package net.wellavik.launcher.presentation.screens.main.updateappalert

interface UpdateAppAlertActions {
    fun shouldShowAppLayer(currentAppVersion: String): Boolean
    fun onCloseAlertClicked()
    fun onUpdateAlertClicked()
    fun resetButtonInteractions(currentAppVersion: String)
    fun isNewAppUpdate(currentAppVersion: String): Boolean
}
