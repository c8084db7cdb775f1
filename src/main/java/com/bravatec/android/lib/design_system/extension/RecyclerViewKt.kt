/*
 * Extension functions that space RecyclerView items by adding one anonymous ItemDecoration, whose
 * getItemOffsets sets each item's offsets from its adapter position and the adapter's item count.
 * Each function adds its decoration only while the list has no decorations at all, so a later
 * call, or a call after any other decoration was added, changes nothing.
 */
package com.bravatec.android.lib.design_system.extension

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addVerticalSpace(
    space: Int
) {
    if (itemDecorationCount == 0) {
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                adapter?.let { adapter ->
                    val itemCount = adapter.itemCount
                    val currentPosition = parent.getChildAdapterPosition(view)

                    // Every item but the last gets bottom space. With 4 items, positions 0 to 2
                    // get it and 3 does not.
                    if (currentPosition != itemCount - 1) {
                        outRect.bottom = space
                    }
                }
            }
        })
    }
}

fun RecyclerView.addHorizontalSpace(
    spaceStart: Int,
    spaceEnd: Int = spaceStart,
    spaceMiddle: Int
) {
    if (itemDecorationCount == 0) {
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // This holds the last index, not the count: with 5 items it is 4, so position 0
                // gets start and middle, 1 to 3 get middle, and 4 gets end on the right. A single
                // item matches 0 first and so gets spaceMiddle.
                val itemCount = (adapter?.itemCount ?: 0) - 1
                val currentPosition = parent.getChildAdapterPosition(view)

                outRect.right = when (currentPosition) {
                    0 -> {
                        outRect.left = spaceStart
                        spaceMiddle
                    }
                    itemCount -> spaceEnd
                    else -> spaceMiddle
                }
            }
        })
    }
}
