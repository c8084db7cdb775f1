/*
 * Wraps a list of guest events as one FlexibleAdapter item, backed by a GuestEventsViewHolder over
 * the linear-list layout. bindViewHolder forwards the nullable LiveData of events and the nullable
 * callback, which takes a nullable position, to the holder unchanged. The item itself reads no
 * values from the stream.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.LinearListBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.GuestEventsViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent

class GuestEventsItem(
    private val guestEvents: LiveData<List<GuestEvent>>?,
    private val onPositionSelected: ((Int?) -> Unit)?
) :
    AbstractFlexibleItem<GuestEventsViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: GuestEventsViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bind(guestEvents, onPositionSelected)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): GuestEventsViewHolder =
        GuestEventsViewHolder(LinearListBinding.bind(view), adapter)

    override fun getLayoutRes(): Int = GuestEventsViewHolder.viewType

    override fun equals(other: Any?): Boolean =
        other is GuestEventsItem && guestEvents == other.guestEvents && onPositionSelected == other.onPositionSelected

    /**
     * Each null part adds 0, so an item with neither events nor a callback hashes to 0. The sum
     * agrees with equals, which compares the LiveData and the callback by reference.
     */
    override fun hashCode(): Int = (guestEvents?.hashCode() ?: 0) + (onPositionSelected?.hashCode() ?: 0)
}
