/*
 * Extends FlexibleAdapter's ItemTouchHelperCallback for view holders that implement
 * SwipeViewHolder. Before movement flags are computed, each holder supplies its own swipe flags.
 * While a row is dragged, the background view on the side being uncovered is shifted by half of
 * the drag distance that goes past that background's size. Holders that don't implement
 * SwipeViewHolder keep the base behaviour.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.helpers.ItemTouchHelperCallback
import kotlin.math.absoluteValue

class SwipeTouchCallback(adapterCallback: ItemTouchHelperCallback.AdapterCallback) :
    ItemTouchHelperCallback(adapterCallback) {
    /**
     * mSwipeFlags is a base-class field, so a holder that isn't a SwipeViewHolder gets whatever
     * value the previous holder left there.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        (viewHolder as? SwipeViewHolder)?.let { sh ->
            mSwipeFlags = sh.getSwipeFlags()
        }
        return super.getMovementFlags(recyclerView, viewHolder)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // A vertical drag takes priority over horizontal; with no movement on either axis, the
        // method returns after the base drawing.
        val delta = if (dY != 0f) dY else dX
        val background =
            when {
                // A positive delta (right or down) uncovers the right background, and a negative
                // delta uncovers the left one.
                delta > 0 -> (viewHolder as? SwipeViewHolder)?.getRightBackgroundView()
                delta < 0 -> (viewHolder as? SwipeViewHolder)?.getLeftBackgroundView()
                else -> return
            }
        // With a horizontal drag, a positive delta maps to the LEFT flag and a negative one to
        // RIGHT. That mapping sets the sign of the offset computed below.
        if (dY == 0f) {
            val positive = delta > 0
            val swipeFlag =
                if (positive) {
                    ItemTouchHelper.LEFT
                } else {
                    ItemTouchHelper.RIGHT
                }
            if (background != null) {
                background.translationX = computeSwipeOffset(
                    delta.absoluteValue,
                    background.width,
                    swipeFlag,
                )
            }
        } else {
            // computeSwipeOffset returns 0 for UP and DOWN, so a vertical drag always leaves
            // translationY at 0.
            val positive = delta > 0
            val swipeFlag =
                if (positive) {
                    ItemTouchHelper.UP
                } else {
                    ItemTouchHelper.DOWN
                }
            if (background != null) {
                background.translationY = computeSwipeOffset(
                    delta.absoluteValue,
                    background.height,
                    swipeFlag,
                )
            }
        }
    }

    /**
     * Returns 0 until the drag exceeds the background size, then half the excess. The result is
     * positive for LEFT and negative for RIGHT. For example, width 200 and drag 260 give 30 for
     * LEFT and -30 for RIGHT, while drag 150 gives 0.
     */
    fun computeSwipeOffset(
        dragDistance: Float,
        viewSize: Int,
        swipeFlag: Int,
    ): Float {
        when (swipeFlag) {
            ItemTouchHelper.LEFT -> {
                val negativeDistance = (dragDistance < viewSize)
                return if (negativeDistance) {
                    0F
                } else {
                    (dragDistance - viewSize) / 2
                }
            }

            ItemTouchHelper.RIGHT -> {
                val negativeDistance = (dragDistance < viewSize)
                return if (negativeDistance) {
                    0F
                } else {
                    -(dragDistance - viewSize) / 2
                }
            }
        }
        // Any other flag gives no offset.
        return 0F
    }

    /**
     * Implemented by row holders that support swiping. The background getters may return null, in
     * which case nothing is translated.
     */
    interface SwipeViewHolder : ItemTouchHelperCallback.ViewHolderCallback {
        fun getLeftBackgroundView(): View?

        fun getRightBackgroundView(): View?

        fun getSwipeFlags(): Int
    }
}
