package com.bravatec.android.lib.android.extensions

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

/**
 * Lets each tab shrink to its content and spaces the tabs with 8dp margins,
 * so the selection indicator wraps the tab text.
 * */
fun TabLayout.wrapTabIndicator() {
    context?.let { context ->
        val dip = 8
        // 8dp in pixels, truncated: density 2.625 gives 21px.
        val margin = (dip * context.resources.displayMetrics.density).toInt()
        (getChildAt(0) as? ViewGroup)?.let { tabWrapper ->
            val childCount = tabWrapper.childCount
            (0 until childCount).forEach { index ->
                tabWrapper.getChildAt(index).apply {
                    minimumWidth = 0/*because bubble,
                     so the width can be less or more than text width.*/
                    setPadding(0, paddingTop, 0, paddingBottom)
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                        // Outer edges get no margin, so adjacent tabs sit two margins apart. A
                        // single tab matches index 0 and gets only a right margin.
                        when (index) {
                            0 -> setMargins(0, 0, margin, 0)
                            childCount - 1 -> setMargins(margin, 0, 0, 0)
                            else -> setMargins(margin, 0, margin, 0)
                        }
                    }
                }
            }
            // Relayout so the new widths, paddings and margins take effect.
            tabWrapper.requestLayout()
        }
    }
}
