package net.wellavik.launcher.presentation.screens.main

import net.wellavik.core.core_domain_tracking.domain.entities.OriginZone

/**
 * Maneja peticiones de login requerido.
 * 
 * @param activity La actividad principal para acceder a servicios y métodos.
 */
internal class LoginRequiredHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    /**
     * The flag is ignored: any emission requests a non-manual login from MENU, with no show or
     * dismiss callbacks.
     */
    override fun invoke(it: Boolean) {
        activity.showLogin(
            LoginRefreshAction(activity),
            null,
            null,
            false,
            OriginZone.MENU
        )
    }
}
