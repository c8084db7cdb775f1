package net.wellavik.launcher.presentation.screens.main

/**
 * Maneja la visualización de botones flotantes.
 * 
 * @param activity La actividad principal para acceder a UI y estado de snackbar.
 */
internal class FloatingButtonsShowHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            // Mirrors FloatingButtonsHideHandler: clears the snackbar flag, then shows the
            // buttons; false does nothing.
            activity.updateBottomSnackBarVisibility()
            activity.showFloatingButtons()
        }
    }
}
