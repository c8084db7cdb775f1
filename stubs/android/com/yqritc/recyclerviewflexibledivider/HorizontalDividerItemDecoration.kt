// Stand-in for the recycler divider library (com.yqritc.recyclerviewflexibledivider, served by no registry): a
// one-pixel line under each row but the last, inset by the margins its provider gives for that row.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(private val marginProvider: MarginProvider?) :
    RecyclerView.ItemDecoration() {

    interface MarginProvider {
        fun dividerLeftMargin(position: Int, parent: RecyclerView): Int
        fun dividerRightMargin(position: Int, parent: RecyclerView): Int
    }

    class Builder(private val context: Context) {
        private var marginProvider: MarginProvider? = null

        fun marginProvider(provider: MarginProvider): Builder = apply { marginProvider = provider }

        fun build(): HorizontalDividerItemDecoration = HorizontalDividerItemDecoration(marginProvider)
    }

    /**
     * This stub always draws a fixed light grey line one pixel high, whereas the library by
     * default draws the theme's list divider drawable.
     */
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(parent.getChildAdapterPosition(view), parent)) outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || isLast(position, parent)) continue
            val left = parent.paddingLeft + (marginProvider?.dividerLeftMargin(position, parent) ?: 0)
            val right = parent.width - parent.paddingRight - (marginProvider?.dividerRightMargin(position, parent) ?: 0)
            val top = child.bottom + child.translationY
            c.drawRect(left.toFloat(), top, right.toFloat(), top + 1, paint)
        }
    }

    private fun isLast(position: Int, parent: RecyclerView) = position == (parent.adapter?.itemCount ?: 0) - 1
}
