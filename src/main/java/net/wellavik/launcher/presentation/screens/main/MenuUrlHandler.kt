package net.wellavik.launcher.presentation.screens.main

import net.wellavik.core.core_domain_tracking.domain.entities.OriginZone

/**
 * Maneja las peticiones de navegación desde el menú.
 * 
 * @param activity La actividad principal para acceder a servicios y métodos.
 */
internal class MenuUrlHandler(
    private val activity: MainActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Logged-in users open the URL now; others open it only after a successful login.
        if (activity.mainViewModel.userManager.isLogged()) {
            activity.handleUrl(url)
        } else {
            // There are no show or dismiss callbacks, so dismissing login leaves the URL unopened.
            activity.showLogin(
                LoginThenOpenUrlAction(activity, url),
                null,
                null,
                false,
                OriginZone.MENU
            )
        }
    }
}
