/*
 * Shows the progress header as a non-swipeable FlexibleAdapter row, created and bound through
 * ProgressHeaderViewHolder from a LiveData of Header.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.ProgressHeaderViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header

class HeaderItem(val header: LiveData<Header>) : AbstractFlexibleItem<ProgressHeaderViewHolder>() {
    init {
        isSwipeable = false
    }

    override fun getLayoutRes(): Int = ProgressHeaderViewHolder.viewType

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ProgressHeaderViewHolder = ProgressHeaderViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ProgressHeaderViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        // The holder receives the LiveData object itself, not its current value.
        holder.bindHeader(header)
    }

    /**
     * FlexibleAdapter matches items by equals and hashCode during updates. Here a match depends on
     * the LiveData objects being equal, whatever Header they currently hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is HeaderItem) return false
        return header == other.header
    }

    /**
     * Derived from the same field as equals, so equal items hash alike.
     */
    override fun hashCode(): Int = header.hashCode()
}
