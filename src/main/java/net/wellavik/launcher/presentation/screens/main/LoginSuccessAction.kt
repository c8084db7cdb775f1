/*
 * Marks the user as logged in, then shows the login dialog again with an empty callback.
 */
package net.wellavik.launcher.presentation.screens.main

internal class LoginSuccessAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        updateLoginState()
    }

    private fun updateLoginState() {
        // Login state is set before the dialog reappears.
        activity.mainViewModel.userManager.isLogged("true", true)
        activity.loginDialog.show({}, null, null, true)
    }
}
