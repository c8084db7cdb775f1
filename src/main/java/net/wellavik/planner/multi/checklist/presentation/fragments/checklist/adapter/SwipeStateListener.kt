/*
 * Defines the swipe state an adapter exposes (the last action and whether a scroll is pending) and
 * a helper that restores it later. The helper posts a delayed task on the main looper that sets
 * the action back to NONE, sets scrollPending to true and re-enables swiping on the given adapter.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.os.Handler
import android.os.Looper
import eu.davidea.flexibleadapter.FlexibleAdapter

interface SwipeStateListener {
    fun setAction(action: SwipeAction)
    fun setScrollPending(pending: Boolean)

    enum class SwipeAction {
        NONE,
        CHECK_TAPPED,
        SWIPE_RIGHT,
        SWIPE_LEFT,
        UNDO,
    }

    object SwipeResetHelper {
        fun resetAfterDelay(
            listener: SwipeStateListener,
            delay: Long,
            flexibleAdapter: FlexibleAdapter<*>,
        ) {
            // Bound to the main looper, so the reset and setSwipeEnabled run on the UI thread
            // whichever thread calls this. Each call posts its own task, and none is cancelled.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ resetState(listener, flexibleAdapter) }, delay)
        }

        private fun resetState(
            listener: SwipeStateListener,
            flexibleAdapter: FlexibleAdapter<*>,
        ) {
            // These values match ChecklistAdapter's initial state, so after the reset the next
            // update scrolls again and swiping works at idle.
            listener.setAction(SwipeAction.NONE)
            listener.setScrollPending(true)
            flexibleAdapter.setSwipeEnabled(true)
        }
    }
}
