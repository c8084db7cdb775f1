/*
 * Shows the activity's loginDialog with an empty callback, two nulls and true.
 */
package net.wellavik.launcher.presentation.screens.main

internal class LoginDialogShowAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        showLoginDialog()
    }

    private fun showLoginDialog() {
        activity.loginDialog.show({}, null, null, true)
    }
}
