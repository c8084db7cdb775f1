/*
 * Makes one guest group an expandable, sectioned header for FlexibleAdapter. The constructor
 * stores the given rows as sub items, sets the expanded state and makes this item the header of
 * each row. bindViewHolder passes the group, its guest count and the item itself to the holder.
 * createViewHolder reads the adapter's sticky-header flag when the holder is made.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.GroupHeaderItemBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.GuestGroupHeaderViewHolder
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup

/**
 * Expandable header of one guest group; its sub items are the group's guest rows. A header made
 * with isHiddenWhenEmpty is hidden while it holds no rows.
 */
class GuestGroupHeaderItem(
    val guestListGroup: GuestListGroup,
    subItemList: List<AbstractSectionableItem<*, GuestGroupHeaderItem>>? = emptyList(),
    isExpanded: Boolean = true,
    val isHiddenWhenEmpty: Boolean = false
) : AbstractExpandableHeaderItem<GuestGroupHeaderViewHolder, AbstractSectionableItem<*, GuestGroupHeaderItem>>() {

    init {
        // A mutable copy is stored, so later changes to the caller's list don't reach this header.
        // A null list leaves no sub items, and then no row gets a header below.
        setSubItems(subItemList?.toMutableList())
        setExpanded(isExpanded)
        subItemList?.forEach { it.header = this }
    }

    /**
     * For example, a header made with isHiddenWhenEmpty = true and an empty or null sub item list
     * is hidden. With the default false, the header always shows.
     */
    override fun isHidden(): Boolean = isHiddenWhenEmpty && subItems.isNullOrEmpty()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: GuestGroupHeaderViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The count is of the group's guests; the row for typing a new guest's name is not one.
        holder.bind(guestListGroup, subItems.orEmpty().count { (it as? GuestItem)?.guest != null }, this)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): GuestGroupHeaderViewHolder =
        GuestGroupHeaderViewHolder(GroupHeaderItemBinding.bind(view), adapter, adapter.areHeadersSticky())

    override fun getLayoutRes(): Int = GuestGroupHeaderViewHolder.viewType

    /**
     * Identity is the group id alone. A header rebuilt with other rows, or with an edited group
     * name, still matches the old one, and the hash is that id.
     */
    override fun equals(other: Any?): Boolean =
        other is GuestGroupHeaderItem && guestListGroup.id == other.guestListGroup.id

    override fun hashCode(): Int = guestListGroup.id
}
