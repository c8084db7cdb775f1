/*
 * A FlexibleAdapter of expandable headers that keeps its own copy of the header list and sends
 * every change through updateDataSet. The constructor flags take effect only in configure, which
 * runs when the adapter is attached to a RecyclerView. configure also expands startup items and,
 * if enabled, registers the click listener. Insert, add, remove and replace each build a new list,
 * store it in items and then pass it to updateDataSet with animation. onPostUpdate then scrolls
 * the list back to the top when a LinearLayoutManager is in use.
 */
package net.wellavik.planner.ui.adapters.expandableadapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableHeaderItem

class ExpandableAdapter(
    private val autoCollapseOnExpand: Boolean = false,
    private val longPressDragEnabled: Boolean = false,
    private val handleDragEnabled: Boolean = false,
    private val stickyHeaders: Boolean = false,
    private val autoScrollOnExpand: Boolean = false,
    private val swipeEnabled: Boolean = false,
    private val itemClickEnabled: Boolean = true,
    private val permanentDelete: Boolean = false,
    val hasButton: Boolean = false,
    items: List<ExpandableHeaderItem> = emptyList()
) : FlexibleAdapter<ExpandableHeaderItem>(items) {

    /**
     * Reads the adapter's current items at click time, not at creation. Only headers receive
     * onClicked; a position that lands on a sub item does nothing. For example, with A expanded
     * holding two sub items, followed by B, position 3 is B.
     */
    private class ClickListenerProvider(
        private val adapter: ExpandableAdapter
    ) : () -> OnItemClickListener {

        override fun invoke(): OnItemClickListener = OnItemClickListener { _, position ->
            // Positions count each header followed by its sub items while it is expanded
            val flatList = adapter.getItems().flatMap { header ->
                listOf(header).plus(
                    if (header.isExpanded) header.subItems.orEmpty() else emptyList()
                )
            }
            (flatList[position] as? ExpandableHeaderItem)?.onClicked()
            false
        }
    }

    /**
     * Lazy, so a single listener instance is built once and handed to addListener on every
     * configure.
     */
    private val clickListener: OnItemClickListener by lazy(ClickListenerProvider(this))

    /**
     * Changes replace this reference with a new list instead of editing it in place. A list
     * returned earlier by getItems therefore keeps its old contents.
     */
    private var items: List<ExpandableHeaderItem> = items

    fun insertExpandableItem(position: Int, parentItem: ExpandableHeaderItem) {
        val newItems = ArrayList<ExpandableHeaderItem>().also { list ->
            list.addAll(items)
            // Positions outside 0..size fall back to appending. With three items, position 7 or -1
            // both end up at index 3.
            if (position in 0..items.size) list.add(position, parentItem)
            else list.add(parentItem)
        }.toList()

        // items is assigned before updateDataSet, so the click listener already maps positions
        // against the new list.
        this.items = newItems
        this.updateDataSet(newItems, true)
    }

    fun addExpandableItem(parentItem: ExpandableHeaderItem) {
        val newItems = ArrayList<ExpandableHeaderItem>().also { list ->
            list.addAll(items)
            list.add(parentItem)
        }.toList()

        this.items = newItems
        this.updateDataSet(newItems, true)
    }

    /**
     * Pushes each constructor flag into the library settings, expands startup items and adds the
     * click listener only when itemClickEnabled is true.
     */
    fun configure() {
        this.setAutoCollapseOnExpand(autoCollapseOnExpand)
        this.setLongPressDragEnabled(longPressDragEnabled)
        this.setHandleDragEnabled(handleDragEnabled)
        this.setStickyHeaders(stickyHeaders)
        this.setAutoScrollOnExpand(autoScrollOnExpand)
        this.setSwipeEnabled(swipeEnabled)
        this.setPermanentDelete(permanentDelete)
        expandItemsAtStartUp()
        if (itemClickEnabled) addListener(clickListener)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Runs on every attach, so attaching again repeats the whole setup.
        this.configure()
    }

    override fun onPostUpdate() {
        super.onPostUpdate()
        (this.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPosition(0)
    }

    fun getItems() = items

    fun removeItemAt(position: Int) {
        // Positions at or past the end are ignored, and no update happens.
        if (position < items.size) {
            val newItems = items.toMutableList()
            newItems.removeAt(position)
            this.items = newItems
            // Routes through replaceItems, which assigns items again and animates the update.
            this.replaceItems(newItems, true)
        }
    }

    fun replaceItems(newItems: List<ExpandableHeaderItem>?, animate: Boolean) {
        // A null list clears the adapter.
        this.items = newItems ?: emptyList()
        this.updateDataSet(this.items, animate)
    }
}
