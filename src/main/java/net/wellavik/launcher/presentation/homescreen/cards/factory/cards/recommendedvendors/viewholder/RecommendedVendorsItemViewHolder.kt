/*
 * Copies one RecommendedVendorItemEntity onto a RecommendedVendorView. A holder built around any
 * other view is left untouched.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

data class RecommendedVendorsItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: RecommendedVendorItemEntity) {
        (itemView as? RecommendedVendorView)?.apply {
            favourite = item.saved
            // The label fills exactly one slot: match when isMatch is true, otherwise location,
            // and the other slot is set to null.
            match = if (item.isMatch) item.label else null
            imageUrl = item.imageUrl
            title = item.title
            counter = item.numReviews
            location = if (item.isMatch) null else item.label
            // A negative rating clears the value. Any other rating is divided by 100, so 450
            // becomes 4.5.
            rating = item.rating.takeIf { it >=0f }?.let { it.toFloat() / 100 }
        }
    }
}
