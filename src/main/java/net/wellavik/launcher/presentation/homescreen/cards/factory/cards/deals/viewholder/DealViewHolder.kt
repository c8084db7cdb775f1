/*
 * Row holder for one deal: bind copies the image URL, title, description and checked flag into the
 * row's DealView, and does nothing if the row view is another type.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.planner.ui.views.deal.DealView

class DealViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(deal: DealItemEntity) {
        (itemView as? DealView)?.let {
            it.setImageUrl(deal.imageUrl)
            it.setTitle(deal.title)
            it.setDescription(deal.description)
            it.setChecked(deal.isChecked)
        }
    }
}
