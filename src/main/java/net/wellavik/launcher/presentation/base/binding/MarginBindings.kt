/*
 * Switches a view's bottom margin between two dimension resources according to the expanded flag.
 * The left, top and right margins are kept, and the params are reassigned so the view lays out
 * again.
 */
package net.wellavik.launcher.presentation.base.binding

import android.view.View
import android.view.ViewGroup
import net.wellavik.launcher.presentation.AppResources

/**
 * Sets a view's bottom margin from a dimension resource.
 */
object MarginBindings {

    @JvmStatic
    fun applyBottomMargin(view: View, expanded: Boolean) {
        // The cast throws unless the parent supplies margin-aware layout params.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        if (expanded) {
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                view.context.resources.getDimension(AppResources.expandedBottomMargin).toInt()
            )
        } else {
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                view.context.resources.getDimension(AppResources.defaultBottomMargin).toInt()
            )
        }

        view.layoutParams = layoutParams
    }
}
