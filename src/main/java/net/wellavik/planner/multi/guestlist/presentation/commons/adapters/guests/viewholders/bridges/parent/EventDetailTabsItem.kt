/*
 * Wraps the tab filter bar as a FlexibleAdapter item. It carries LiveData for the tab list and the
 * selected tab rather than fixed values. bindViewHolder passes these to the holder together with
 * the selection callback. The holder therefore receives the streams themselves, not a snapshot of
 * their current values.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.GuestlistFilterBarBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.EventDetailTabsViewHolder
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType

class EventDetailTabsItem(
    private val tabList: LiveData<List<EventDetailViewType>>,
    private val selectedTab: LiveData<EventDetailViewType>,
    private val onItemSelected: (EventDetailViewType) -> Unit
) :
    AbstractFlexibleItem<EventDetailTabsViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: EventDetailTabsViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bindTabs(tabList, selectedTab, onItemSelected)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): EventDetailTabsViewHolder =
        EventDetailTabsViewHolder(GuestlistFilterBarBinding.bind(view), adapter)

    /**
     * The adapter uses this value both as the view type and as the layout to inflate.
     */
    override fun getLayoutRes(): Int = EventDetailTabsViewHolder.viewType

    /**
     * LiveData does not override equals, so this compares the stream objects, not their current
     * values. A newly emitted tab list leaves two items equal, while new LiveData instances or a
     * new callback lambda make them differ.
     */
    override fun equals(other: Any?): Boolean =
        other is EventDetailTabsItem && tabList == other.tabList && selectedTab == other.selectedTab && onItemSelected == other.onItemSelected

    override fun hashCode(): Int = tabList.hashCode() + selectedTab.hashCode() + onItemSelected.hashCode()
}
