/*
 * Wraps the event summary card as a single FlexibleAdapter item. createViewHolder binds the
 * summary-card layout into an EventDetailHeaderViewHolder. bindViewHolder hands that holder the
 * header data and the optional click callback on every bind.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.SummaryCardBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.EventDetailHeaderViewHolder
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailHeader

class EventDetailHeaderItem(
    private val data: EventDetailHeader,
    private val onClick: (() -> Unit)?
) : AbstractFlexibleItem<EventDetailHeaderViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: EventDetailHeaderViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bind(data, onClick)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): EventDetailHeaderViewHolder =
        EventDetailHeaderViewHolder(SummaryCardBinding.bind(view), adapter)

    /**
     * The adapter uses this value both as the item's view type and as the layout to inflate for
     * the holder.
     */
    override fun getLayoutRes(): Int = EventDetailHeaderViewHolder.viewType

    /**
     * onClick compares by reference, so a new lambda on each rebuild makes an otherwise equal
     * header count as a different item.
     */
    override fun equals(other: Any?): Boolean =
        other is EventDetailHeaderItem && data == other.data && onClick == other.onClick

    override fun hashCode(): Int = data.hashCode() + (onClick?.hashCode() ?: 0)
}
