package net.wellavik.launcher.presentation.screens.providers.categories

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The categories list's vertical layout manager, whose scrolling the screen can switch off.
 */
class CategoriesLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
