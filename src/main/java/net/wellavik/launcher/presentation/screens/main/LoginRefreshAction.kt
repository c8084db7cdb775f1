package net.wellavik.launcher.presentation.screens.main

/**
 * Acción tras un login exitoso.
 * 
 * @param activity La actividad principal para acceder a servicios y métodos.
 */
internal class LoginRefreshAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        updateLoginState()
    }

    /**
     * Sets the login state before showing the dialog, the same steps as LoginSuccessAction.
     */
    private fun updateLoginState() {
        activity.mainViewModel.userManager.isLogged("true", true)
        activity.loginDialog.show({}, null, null, true)
    }
}
