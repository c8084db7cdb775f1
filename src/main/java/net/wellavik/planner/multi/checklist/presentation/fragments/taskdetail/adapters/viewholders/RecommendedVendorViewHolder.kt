/*
 * Shows one RecommendedVendor in a RecommendedVendorView by copying its fields onto view
 * properties.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.RecommendedVendor
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

class RecommendedVendorViewHolder(
    private val view: RecommendedVendorView
) : RecyclerView.ViewHolder(view) {

    fun bindVendor(vendor: RecommendedVendor) {
        view.imageUrl = vendor.image
        view.title = vendor.title
        // Scales the stored rating down by 100 before display; integer division would drop the
        // remainder, so the precision depends on rating's type.
        view.rating = vendor.rating / 100
        view.counter = vendor.numOfReviews
        view.location = vendor.location
        view.match = vendor.match
    }
}
