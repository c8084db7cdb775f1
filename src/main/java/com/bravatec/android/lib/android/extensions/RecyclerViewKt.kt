/*
 * Adds spacing decorations, hides the keyboard when the user starts dragging a list, and removes
 * all decorations. Each spacing helper adds its decoration only when the list has none, so a
 * repeated call is ignored. Calling removeItemDecorations first lets spacing be added again.
 */
package com.bravatec.android.lib.android.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addSpaceBetweenItems(space: Int) {
    if (itemDecorationCount == 0) {
        addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Right spacing is skipped only when the position equals the last index
                    // (itemCount - 1), or -1 when there is no adapter.
                    if (parent.getChildAdapterPosition(view) != (adapter?.itemCount ?: 0) - 1) {
                        outRect.right = space
                    }
                }
            }
        )
    }
}

fun RecyclerView.addVerticalSpaceBetweenItems(space: Int, includeLastItem: Boolean = false) {
    if (itemDecorationCount == 0) {
        addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Without an adapter no offsets are set at all, unlike the horizontal version.
                    adapter?.let { currentAdapter ->
                        val lastItemIndex =
                            if (includeLastItem) currentAdapter.itemCount else currentAdapter.itemCount - 1
                        // With includeLastItem, lastItemIndex equals itemCount, a position no
                        // child holds, so every item gets bottom space; e.g. with 5 items, index 4
                        // is skipped by default and none with the flag.
                        if (parent.getChildAdapterPosition(view) != lastItemIndex) {
                            outRect.bottom = space
                        }
                    }
                }
            }
        )
    }
}

fun RecyclerView.hideKeyboardOnScroll(focusedView: View? = null) {
    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs when a drag starts, not while settling or when idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    context?.let { it.hideKeyboard(focusedView) }
                }
            }
        }
    )
}

fun RecyclerView.removeItemDecorations() {
    // Index 0 is removed each time because the remaining decorations shift down after every
    // removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
