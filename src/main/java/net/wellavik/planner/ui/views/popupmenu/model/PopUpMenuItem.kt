/*
 * Immutable data for one pop-up menu entry: icon resource, title, optional accessibility
 * description and optional click action.
 */
package net.wellavik.planner.ui.views.popupmenu.model

data class PopUpMenuItem(
        val drawableRes: Int,
        val title: String,
        val contentActionDescription: String?,
        val action: (() -> Unit)?
)
