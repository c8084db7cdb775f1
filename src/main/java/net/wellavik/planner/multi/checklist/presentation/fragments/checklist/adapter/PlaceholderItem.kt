/*
 * Defines an empty, non-swipeable row backed by PlaceholderViewHolder; it carries no data and
 * binds nothing.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.PlaceholderViewHolder

class PlaceholderItem : AbstractFlexibleItem<PlaceholderViewHolder>() {
    init {
        isSwipeable = false
    }

    override fun getLayoutRes(): Int = PlaceholderViewHolder.viewType

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): PlaceholderViewHolder = PlaceholderViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: PlaceholderViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        // No binding required
    }

    /**
     * Every placeholder equals every other one, so during a dataset update FlexibleAdapter treats
     * any two of them as the same item. The class-based hash below keeps hashCode consistent with
     * that.
     */
    override fun equals(other: Any?): Boolean = other is PlaceholderItem

    override fun hashCode(): Int = PlaceholderItem::class.java.hashCode()
}
