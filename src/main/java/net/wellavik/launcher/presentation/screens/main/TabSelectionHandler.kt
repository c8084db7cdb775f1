package net.wellavik.launcher.presentation.screens.main

/**
 * Selecciona la pestaña de índice 1 cuando se solicita.
 * 
 * @param activity La actividad principal.
 */
internal class TabSelectionHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    /**
     * Any emission selects tab 1; the Boolean value is not read.
     */
    override fun invoke(it: Boolean) {
        activity.selectTab(1)
    }
}
