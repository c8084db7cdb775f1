package net.wellavik.launcher.presentation.base.binding

import android.view.View

/**
 * Hides a view when the flag is set.
 */
object VisibilityBindings {

    @JvmStatic
    fun setVisibleUnless(view: View, hidden: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
