package net.wellavik.launcher.presentation.screens.main

/**
 * Maneja el cerrado del panel lateral (bottom sheet).
 * 
 * @param activity La actividad principal para acceder a UI y bottom sheet.
 */
internal class BottomSheetDismissHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Same as BottomSheetHideHandler: only true hides the panel.
        if (it) activity.collapsePanel()
    }
}
