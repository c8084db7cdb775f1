/*
 * Shows a guest's events in a nested horizontal list fed from LiveData. Each bind first detaches
 * the observer left by the previous bind, so a recycled holder stops receiving the old guest's
 * data. It then observes the new LiveData, with the view's context as the lifecycle owner. Every
 * emitted list gets a trailing placeholder with a null id, and clicks on any item pass their id to
 * the callback.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bravatec.android.lib.android.extensions.addSpaceBetweenItems
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import kotlin.math.roundToInt
import net.wellavik.planner.multi.guestlist.GuestlistDimensions
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.LinearListBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.events.EventsAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent

class GuestEventsViewHolder(
    private val viewBinding: LinearListBinding,
    adapter: FlexibleAdapter<*>
) : FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType get() = GuestlistLayouts.item_guest_events
    }

    /**
     * These fields remember the last observation so the next bind can remove it.
     */
    private var observedData: LiveData<List<GuestEvent>>? = null
    private var dataObserver: Observer<List<GuestEvent>>? = null

    fun bind(data: LiveData<List<GuestEvent>>?, onEventClick: ((Int?) -> Unit)?) {
        viewBinding.recyclerView.also { recyclerView ->
            val eventsAdapter = EventsAdapter()
            dataObserver?.let { observedData?.removeObserver(it) }
            observedData = null
            dataObserver = null
            (itemView.context as? LifecycleOwner)?.run {
                // Three events become four items, the last having a null id and empty strings.
                val observer = Observer<List<GuestEvent>> { list ->
                    eventsAdapter.replace(list.toMutableList().also { items ->
                        items.add(GuestEvent(null, "", "", "")) // add last item
                    })
                }
                data?.observe(this, observer)
                observedData = data
                dataObserver = observer
            }
            // The clicked id is passed through unchanged: the trailing card's null id asks for a new
            // event. A null callback ignores clicks.
            eventsAdapter.itemClickListener = { id -> onEventClick?.invoke(id) }
            recyclerView.adapter = eventsAdapter
            // The spacing dimension is rounded to whole pixels.
            recyclerView.addSpaceBetweenItems(itemView.context.resources.getDimension(GuestlistDimensions.events_item_spacing).roundToInt())
        }
    }
}
