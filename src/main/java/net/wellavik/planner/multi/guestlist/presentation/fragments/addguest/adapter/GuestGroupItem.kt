/*
 * Header row of an expandable list for one guest group. It holds a copy of its guest items so that
 * `restoreSubItems` can refill the inherited `subItems` after entries have been removed from them.
 * Binding sets the end margin and, when `emptyIndex` is -1, the default title. It then hands off
 * to the base header binding.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter

import android.view.View
import android.view.ViewGroup
import net.wellavik.planner.multi.guestlist.GuestlistDimensions
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableData
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderItem

class GuestGroupItem(
    private val emptyIndex: Int? = null,
    private val headerData: HeaderExpandableData,
    val items: List<GuestItem> = emptyList()
) : HeaderItem(headerData, items) {

    /**
     * The copy is made on the first read of `allItems`, not at construction, so it holds `items`
     * as they are at that moment. Because it is a new list, later clearing of `subItems` does not
     * empty it.
     */
    private val lazyItems: Lazy<List<GuestItem>> = lazy {
        mutableListOf<GuestItem>().apply {
            addAll(items)
        }
    }

    /**
     * The margin is set only when the layout params support margins, and only when the view has a
     * context.
     */
    override fun bindView(view: View?, position: Int) {
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            view?.context?.let { context ->
                params.marginEnd = context.resources.getDimensionPixelSize(GuestlistDimensions.itemMarginEnd)
            }
        }

        // A group index of -1 gets the default title
        if (emptyIndex != null && emptyIndex == -1) {
            // The value passed to `setTitle` is the resolved string, not a resource id; it
            // replaces the header title before the base class binds.
            view?.context?.getString(GuestlistResourceIds.defaultGroupTitle)?.let { resId -> headerData.setTitle(resId) }
        }

        // This runs last, so the base binding works with the margin and title already set above.
        super.bindView(view, position)
    }

    val allItems: List<GuestItem> get() = lazyItems.value

    /**
     * Clearing before adding avoids duplicates. For example, a group of 5 guests cut down to 2
     * sub-items has 5 again after this call, in their original order.
     */
    fun restoreSubItems() {
        subItems.clear()
        subItems.addAll(allItems)
    }
}
