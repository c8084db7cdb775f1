package net.wellavik.launcher.presentation.screens.main

/**
 * Maneja peticiones de navegación a URLs.
 * 
 * @param activity La actividad principal para acceder a servicios y métodos.
 */
internal class UrlNavigationHandler(
    private val activity: MainActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Both branches open the URL; without direct navigation, tab 1 is selected first.
        if (activity.featureFlags.isDirectNavigationEnabled()) {
            activity.handleUrl(url)
        } else {
            activity.selectTab(1)
            activity.handleUrl(url)
        }
    }
}
