/*
 * Drives the checklist list on top of FlexibleAdapter and tracks swipe state between data updates.
 * Taps, check toggles, swipes and URL requests are passed to the callbacks given at construction.
 * A swipe records its action, clears scrollPending and disables swiping. The data update that
 * follows reaches onPostUpdate, which asks SwipeResetHelper to restore NONE, scrollPending and
 * swiping after a short delay. When scrollPending is already true, onPostUpdate instead scrolls
 * near the pending or fallback position and then clears both. Feature flags come from a provider
 * kept in the companion and shared by every instance.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.lib.legacy.providers.LegacyFeatureProvider
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.SwipeStateListener.SwipeAction
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.SwipeStateListener.SwipeResetHelper
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section.ExpandableSectionView

class ChecklistAdapter(
    list: List<IFlexible<*>>? = null,
    private val onTaskClickedAction: (Int) -> Unit,
    private val onCheckClickedAction: (Int, Boolean) -> Unit,
    private val onTaskSwipedRightAction: (Int, Int) -> Unit,
    private val onTaskSwipedLeftAction: (Int, Int) -> Unit,
    private val requestOpenUrlAction: (String) -> Unit,
    private val refreshLayout: SwipeRefreshLayout? = null,
) : FlexibleAdapter<IFlexible<*>>(list),
    SwipeStateListener {
    /**
     * Last user action. It picks the reset delay in onPostUpdate and goes back to NONE either
     * through the delayed reset or through the scroll branch.
     */
    private var action: SwipeAction = SwipeAction.NONE
    /**
     * Starts true and is false from a swipe until the delayed reset. While false, the next
     * onPostUpdate schedules a reset instead of scrolling, and the idle check in
     * onActionStateChanged turns swiping off.
     */
    private var scrollPending: Boolean = true
    /**
     * Target positions for the next scroll; -1 means unset. The pending position wins over the
     * fallback, and onPostUpdate clears both after scrolling.
     */
    private var pendingPosition: Int = -1
    private var fallbackPosition: Int = -1

    fun setFallbackPosition(position: Int) {
        fallbackPosition = position
    }

    fun setPendingPosition(position: Int) {
        pendingPosition = position
    }

    /**
     * The reset runs later on the main looper and re-enables swiping on the adapter passed in,
     * which onPostUpdate gives as this adapter.
     */
    fun scheduleReset(
        delay: Long,
        adapter: FlexibleAdapter<*>,
    ) {
        SwipeResetHelper.resetAfterDelay(this, delay, adapter)
    }

    fun updateItems(
        items: List<IFlexible<*>>,
        animate: Boolean,
    ) {
        updateDataSet(items, animate)
    }

    override fun setAction(action: SwipeAction) {
        this.action = action
    }

    override fun setScrollPending(pending: Boolean) {
        this.scrollPending = pending
    }

    fun getAction(): SwipeAction = action

    fun isScrollPending(): Boolean = scrollPending

    fun getFallbackPosition(): Int = fallbackPosition

    fun getPendingPosition(): Int = pendingPosition

    /**
     * Runs from onAttachedToRecyclerView. SwipeTouchCallback gets this adapter as its callback, so
     * swipe gestures reach the OnItemSwipeListener added there.
     */
    fun configure() {
        setItemTouchHelperCallback(SwipeTouchCallback(this))
        setAutoCollapseOnExpand(false)
        setLongPressDragEnabled(false)
        setHandleDragEnabled(false)
        setStickyHeaders(canSwipe)
        setAutoScrollOnExpand(canSwipe)
        setSwipeEnabled(canSwipe)
        setPermanentDelete(!canSwipe)
        if (isFeatureEnabled) {
            expandItemsAtStartUp()
        } else {
            expandItemsAtStartUp()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        configure()
        // Lets a tapped section header's view holder redraw its arrow. Returning false tells
        // FlexibleAdapter not to activate the clicked item.
        addListener(
            FlexibleAdapter.OnItemClickListener { _, position ->
                (recyclerView.findViewHolderForAdapterPosition(position) as? ExpandableSectionView)
                    ?.updateArrow()
                false
            },
        )
        addListener(
            object : FlexibleAdapter.OnItemSwipeListener {
                override fun onActionStateChanged(
                    viewHolder: RecyclerView.ViewHolder?,
                    actionState: Int,
                ) {
                    // At idle, swiping stays on unless a reset after a swipe is still pending.
                    // Pull-to-refresh is off only while a row is being swiped, so the two gestures
                    // don't compete.
                    setSwipeEnabled(actionState != ItemTouchHelper.ACTION_STATE_IDLE || isScrollPending())
                    refreshLayout?.isEnabled = (actionState != ItemTouchHelper.ACTION_STATE_SWIPE)
                }

                override fun onItemSwipe(
                    position: Int,
                    direction: Int,
                ) {
                    // The item id is narrowed to Int for the callbacks. Swipe directions other
                    // than LEFT and RIGHT are ignored.
                    val id = getItemId(position).toInt()
                    when (direction) {
                        ItemTouchHelper.LEFT -> onTaskSwipedLeft(id, position)
                        ItemTouchHelper.RIGHT -> onTaskSwipedRight(id, position)
                    }
                }
            },
        )
    }

    override fun onPostUpdate() {
        super.onPostUpdate()
        // After a swipe, any action other than NONE waits 400 ms before the reset; NONE resets
        // with no delay.
        if (!isScrollPending()) {
            val delay =
                when (action) {
                    SwipeAction.NONE -> 0L
                    SwipeAction.CHECK_TAPPED -> 400L
                    SwipeAction.SWIPE_RIGHT -> 400L
                    SwipeAction.SWIPE_LEFT -> 400L
                    SwipeAction.UNDO -> 400L
                }
            scheduleReset(delay, this)
        } else {
            // An in-range pending position wins over the fallback; with neither valid, the list
            // goes to 0. For example, pending 10 with 20 items scrolls to 14, while pending 18
            // stays at 18 because 22 is out of range.
            var targetPosition = 0
            if (pendingPosition > -1 && pendingPosition < currentItems.size) {
                targetPosition = pendingPosition
            } else if (fallbackPosition > -1 && fallbackPosition < currentItems.size) {
                targetPosition = fallbackPosition
            }
            if (targetPosition == pendingPosition || targetPosition == fallbackPosition) {
                // Scroll a few rows past the target when there is room for it
                val shiftedPosition = targetPosition + 4
                if (shiftedPosition < currentItems.size) targetPosition = shiftedPosition
            }
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPosition(targetPosition)
            // The positions and the action are single-use, so a later update with nothing set
            // scrolls to position 0.
            pendingPosition = -1
            fallbackPosition = -1
            action = SwipeAction.NONE
        }
    }

    fun onCheckClicked(
        id: Int,
        selected: Boolean,
    ) {
        action = SwipeAction.CHECK_TAPPED
        // The callback gets the requested new state, which is the inverse of the current selected
        // flag.
        onCheckClickedAction(id, !selected)
    }

    fun onTaskClicked(id: Int) {
        onTaskClickedAction(id)
    }

    fun onTaskSwipedLeft(
        id: Int,
        position: Int,
    ) {
        action = SwipeAction.SWIPE_LEFT
        // Clearing scrollPending and disabling swipes blocks a second swipe until the reset that
        // follows the resulting data update.
        scrollPending = false
        setSwipeEnabled(false)
        onTaskSwipedLeftAction(id, position)
    }

    fun onTaskSwipedRight(
        id: Int,
        position: Int,
    ) {
        // Same state handling as a left swipe; only the recorded action and the callback differ.
        action = SwipeAction.SWIPE_RIGHT
        scrollPending = false
        setSwipeEnabled(false)
        onTaskSwipedRightAction(id, position)
    }

    fun onOpenUrl(url: String) {
        requestOpenUrlAction(url)
    }

    companion object {
        /**
         * Static, so a single provider set through setProvider applies to every adapter. While
         * none is set, isFeatureEnabled is false.
         */
        private var legacyProvider: LegacyFeatureProvider? = null

        fun getProvider(): LegacyFeatureProvider? = legacyProvider

        fun setProvider(provider: LegacyFeatureProvider?) {
            legacyProvider = provider
        }

        val canSwipe: Boolean
            get() {
                isFeatureEnabled
                return true
            }

        val isFeatureEnabled: Boolean
            get() = getProvider()?.isFeatureEnabled() == true

        // Section headers stick like the adapter's sticky headers, and fold only in master-detail.
        fun expandOnBinding(): Boolean = canSwipe

        fun isMasterDetail(): Boolean = isFeatureEnabled
    }
}
