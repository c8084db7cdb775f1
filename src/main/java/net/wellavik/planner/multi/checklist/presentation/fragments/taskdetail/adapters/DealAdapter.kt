/*
 * Shows Deal items in a RecyclerView, each row a DealView built in code rather than inflated from
 * a layout. Rows are keyed by dealId as stable ids. Each bound row passes its action tap to
 * onActionClick, together with the deal it shows.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.DealViewHolder
import net.wellavik.planner.ui.views.deal.DealView

class DealAdapter(
    private val deals: MutableList<Deal> = mutableListOf()
) : RecyclerView.Adapter<DealViewHolder>() {

    var onActionClick: ((Deal) -> Unit)? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemCount() = deals.size

    /**
     * Stable ids require every dealId in the list to be unique. The row at a position gets the id
     * of its own deal.
     */
    override fun getItemId(position: Int): Long = deals[position].dealId.toLong()

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        val deal = deals[position]
        holder.bindDeal(deal)
        (holder.itemView as? DealView)?.setOnActionClick {
            onActionClick?.invoke(deal)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DealViewHolder = DealViewHolder(DealView(parent.context))

    fun replaceItems(items: List<Deal>) {
        deals.clear()
        deals.addAll(items)
        notifyDataSetChanged()
    }
}
