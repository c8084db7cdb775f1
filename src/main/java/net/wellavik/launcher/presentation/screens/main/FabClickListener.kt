package net.wellavik.launcher.presentation.screens.main

import android.view.View
import net.wellavik.planner.ui.views.fabs.models.FabItem

/**
 * Click listener that runs the action of the given FAB item.
 */
class FabClickListener(private val item: FabItem) : (View) -> Unit {
    /**
     * The clicked view is ignored. Only the captured item's action runs.
     */
    override fun invoke(view: View) {
        item.onClick()
    }
}
