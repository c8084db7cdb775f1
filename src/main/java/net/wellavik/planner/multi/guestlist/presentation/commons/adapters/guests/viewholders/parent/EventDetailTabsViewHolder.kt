/*
 * Renders event detail tabs in a filter bar whose items follow a LiveData tab list. bindTabs sends
 * selection back to the caller by mapping item ids to tab types. It then observes the list, using
 * the view's context as lifecycle owner, and rebuilds the bar items on each emission.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bravatec.android.lib.design_system.views.gpfilterbar.adapter.GPFilterBarItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GuestlistFilterBarBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType

class EventDetailTabsViewHolder(
    private val viewBinding: GuestlistFilterBarBinding,
    adapter: FlexibleAdapter<*>
) : FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType = GuestlistLayouts.filterBarItem
    }

    /**
     * Kept together with observedTabList so that a rebind can detach the observer registered by
     * the previous bind.
     */
    private var tabsObserver: Observer<List<EventDetailViewType>>? = null
    private var observedTabList: LiveData<List<EventDetailViewType>>? = null

    fun bindTabs(
        tabList: LiveData<List<EventDetailViewType>>,
        selectedTab: LiveData<EventDetailViewType>,
        onItemSelected: (EventDetailViewType) -> Unit
    ) {
        with(viewBinding.filterBar) {
            // Item ids are the ordinals of the tab types
            this.onItemSelected = { onItemSelected(EventDetailViewType.values()[it.id]) }
            itemAccessibilityPrefix = resources.getString(GuestlistResourceIds.filterGuestsBy)
            (itemView.context as? LifecycleOwner)?.let {
                // Without this removal, every rebind of a recycled holder would add another
                // observer, and older tab lists would keep replacing the bar.
                tabsObserver?.let { old -> observedTabList?.removeObserver(old) }
                val observer = Observer<List<EventDetailViewType>> {
                    // Selection is read from selectedTab's current value when the list emits;
                    // selectedTab itself is not observed here, so the checked tab updates only on
                    // the next list emission.
                    val lst = it.map { option ->
                        GPFilterBarItem(
                            option.ordinal,
                            itemView.context.getString(option.stringResId),
                            selectedTab.value == option
                        )
                    }
                    replace(lst)
                }
                tabsObserver = observer
                observedTabList = tabList
                tabList.observe(it, observer)
            }
        }
    }
}
