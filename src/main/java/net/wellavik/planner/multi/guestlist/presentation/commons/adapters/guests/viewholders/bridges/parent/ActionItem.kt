/*
 * Turns one optional click callback into a FlexibleAdapter row. The adapter uses getLayoutRes to
 * pick the view type, createViewHolder to wrap the inflated root in an ActionViewHolder, and
 * bindViewHolder to pass the callback to the holder.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.guestlist.databinding.SimpleRootBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent.ActionViewHolder

/**
 * Clickable row that runs onClick.
 */
class ActionItem(
    private val onClick: (() -> Unit)?
) : AbstractFlexibleItem<ActionViewHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ActionViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.setOnClick(onClick)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ActionViewHolder = ActionViewHolder(SimpleRootBinding.bind(view), adapter)

    override fun getLayoutRes(): Int = ActionViewHolder.viewType

    /**
     * Two rows are equal only when they hold the same function object, or both hold null. hashCode
     * matches this and gives 0 for a null callback.
     */
    override fun equals(other: Any?): Boolean = other is ActionItem && onClick == other.onClick

    override fun hashCode(): Int = onClick?.hashCode() ?: 0
}
