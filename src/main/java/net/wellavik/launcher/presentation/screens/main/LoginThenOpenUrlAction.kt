/*
 * After a login, marks the user logged in, shows the login dialog again, then opens the stored url
 * through the activity's handleUrl.
 */
package net.wellavik.launcher.presentation.screens.main

internal class LoginThenOpenUrlAction(
    private val activity: MainActivity,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        updateLoginAndOpen()
    }

    private fun updateLoginAndOpen() {
        activity.mainViewModel.userManager.isLogged("true", true)
        activity.loginDialog.show({}, null, null, true)
        // Abre la URL en el hilo de UI
        activity.runOnUiThread { openUrlOnUi(activity, url) }
    }

    companion object {
        /**
         * runOnUiThread runs this at once on the main thread, otherwise posts it there.
         */
        private fun openUrlOnUi(activity: MainActivity, url: String) = activity.handleUrl(url)
    }
}
