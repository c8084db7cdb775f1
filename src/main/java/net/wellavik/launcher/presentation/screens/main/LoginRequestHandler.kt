package net.wellavik.launcher.presentation.screens.main

import net.wellavik.core.core_domain_tracking.domain.entities.OriginZone

/**
 * Maneja peticiones de login del usuario.
 * 
 * @param activity La actividad principal para acceder a servicios y métodos.
 */
internal class LoginRequestHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // The dialog is shown again on success, on close and on cancel; only success also marks
        // the user logged in.
        activity.showLogin(
            LoginSuccessAction(activity),
            { activity.loginDialog.show({}, null, null, true) },
            { LoginDialogShowAction(activity)() },
            false,
            OriginZone.MENU
        )
    }

}
