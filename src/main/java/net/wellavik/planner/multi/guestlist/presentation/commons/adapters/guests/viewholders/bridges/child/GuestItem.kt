/*
 * Wraps one guest row for a FlexibleAdapter list, backed by a GuestChildViewHolder over the
 * square-check layout. createViewHolder builds the holder. bindViewHolder fills it from this
 * item's guest and its selected, expanded and divider flags. selected and expanded are mutable, so
 * a change to them shows only after the row is bound again.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.SquareCheckBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child.GuestChildViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

class GuestItem constructor(
    val guest: Guest?,
    val position: Int,
    var selected: Boolean = false,
    var expanded: Boolean = false,
    private val showDivider: Boolean = true
) :
    AbstractSectionableItem<GuestChildViewHolder, GuestGroupHeaderItem>(null) {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: GuestChildViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val currentItem = adapter.getItem(position)

        // The check runs on the adapter's item at this position, but the holder is bound from this
        // item's own fields, not from currentItem.
        if (currentItem is GuestItem) {
            holder.bind(guest, selected, expanded, showDivider)
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = GuestChildViewHolder(SquareCheckBinding.bind(view), adapter)

    override fun getLayoutRes(): Int = GuestChildViewHolder.layoutRes

    override fun equals(other: Any?): Boolean {
        return if (other is GuestItem) {
            // Items with a guest on both sides compare by guest id, the rest by their row state
            if (guest != null && other.guest != null) {
                guest.id == other.guest.id
            } else {
                position == other.position && selected == other.selected && expanded == other.expanded && showDivider == other.showDivider
            }
        } else {
            false
        }
    }

    /**
     * For the guest case this mirrors equals. Without a guest the row position is the hash, so a
     * guestless item at position 3 hashes to 3.
     */
    override fun hashCode(): Int = if (guest != null) guest.id.hashCode() else position
}
