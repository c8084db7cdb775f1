package net.wellavik.planner.ui.views.fabs.models

/**
 * What a screen asks of the main screen's floating action button: its icon, what a tap does, and
 * whether it shows and is enabled.
 */
class FabItem(
    val icon: Int,
    val onClick: () -> Unit,
    private var visible: Boolean,
    val isEnabled: Boolean
) {
    fun isVisible(): Boolean = visible

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}
