package net.wellavik.launcher.presentation.screens.main

/**
 * Oculta el panel lateral (bottom sheet) cuando se solicita.
 * 
 * @param activity La actividad principal para acceder a UI y bottom sheet.
 */
internal class BottomSheetHideHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // false is a no-op; only true hides the panel.
        if (it) activity.collapsePanel()
    }
}
