/*
 * Wraps one action-link row as a FlexibleAdapter item. createViewHolder binds the parent-link
 * layout into a ParentActionViewHolder, and bindViewHolder passes it the optional title and click
 * callback.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.ItemGuestParentLinkBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.ParentActionViewHolder

class ParentActionItem(
    private val title: String?,
    private val onClick: (() -> Unit)?
) : AbstractFlexibleItem<ParentActionViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ParentActionViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bind(title, onClick)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ParentActionViewHolder =
        ParentActionViewHolder(ItemGuestParentLinkBinding.bind(view), adapter)

    override fun getLayoutRes(): Int = ParentActionViewHolder.viewType

    /**
     * Two items match only when their titles are equal and they hold the same callback object. A
     * null title matches only another null title.
     */
    override fun equals(other: Any?): Boolean =
        other is ParentActionItem && title == other.title && onClick == other.onClick

    /**
     * A null title or callback contributes 0 to the sum, which keeps the hash consistent with
     * equals.
     */
    override fun hashCode(): Int = (title?.hashCode() ?: 0) + (onClick?.hashCode() ?: 0)
}
