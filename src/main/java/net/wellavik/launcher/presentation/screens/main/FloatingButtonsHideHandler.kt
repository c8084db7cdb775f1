package net.wellavik.launcher.presentation.screens.main

/**
 * Oculta los botones flotantes cuando se solicita.
 * 
 * @param activity La actividad principal para acceder a UI y estado de snackbar.
 */
internal class FloatingButtonsHideHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            // The snackbar flag is set before the buttons hide; false does nothing.
            activity.updateBottomSnackBarVisibility()
            activity.hideFloatingButtons()
        }
    }
}
