package net.wellavik.launcher.presentation.screens.main

/**
 * Refresca la sesión del usuario cuando se solicita.
 * 
 * @param activity La actividad principal para acceder a ViewModel y servicios.
 */
internal class SessionRefreshHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Only true triggers completeLastDownload; false emissions are ignored.
        if (it) activity.mainViewModel.completeLastDownload()
    }
}
