/*
 * Fills a RecommendedVendorView from one SearchedVendorItemEntity; if itemView is some other view
 * type, bind changes nothing.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

class RecommendedVendorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: SearchedVendorItemEntity) {
        (itemView as? RecommendedVendorView)?.apply {
            favourite = item.isMatch
            // item.label goes to match when saved and to location otherwise, so one of the two
            // gets the label and the other is set to null.
            match = item.label.takeIf { item.saved }
            imageUrl = item.imageUrl
            title = item.title
            counter = item.numReviews
            location = item.label.takeIf { !item.saved }
            // Negative values become null, and others are divided by 100; for example, 450 gives
            // 4.5f and -1 gives null.
            rating = (item.rating.toFloat()
                .takeIf { it >= 0 }
                ?.div(100))
        }
    }
}
