/*
 * Shows one Deal in a DealView row by copying its image URL, title, description and checked state
 * onto the view's properties on every rebind.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.ui.views.deal.DealView

class DealViewHolder(
    private val view: DealView
) : RecyclerView.ViewHolder(view) {

    fun bindDeal(deal: Deal) {
        view.imageUrl = deal.imageUrl
        view.title = deal.title
        view.description = deal.description
        view.isChecked = deal.isChecked
    }
}
