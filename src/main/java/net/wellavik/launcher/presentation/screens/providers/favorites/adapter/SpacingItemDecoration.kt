/*
 * Sets horizontal offsets for a two-column grid with no vertical spacing. The header and footer
 * get no offsets. Odd positions get a full left gap and a half right gap, and even positions get
 * the reverse. size must equal the adapter's item count for the footer position to be recognised.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val spacing: Int, private val size: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildLayoutPosition(view)

        outRect.apply {
            top = 0
            bottom = 0
        }

        if (position == 0 || position == size - 1) {
            outRect.apply {
                left  = 0
                right = 0
            }
        } else if (position % 2 == 1) { // is odd
            outRect.apply {
                left  = spacing
                // A spacing of 16 gives left 16 and right 8; integer division turns half of 15
                // into 7.
                right = spacing / 2
            }
        } else { // is even
            outRect.apply {
                left  = spacing / 2
                right = spacing
            }
        }
    }
}
