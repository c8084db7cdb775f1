/*
 * Shows one Vendor in the card's vendor info view by setting its name, image, scaled rating and
 * review count.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.databinding.VendorInfoCardBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.Vendor

class VendorViewHolder(
    private val binding: VendorInfoCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindVendor(vendor: Vendor) = with(binding.vendorInfoView) {
        name = vendor.name
        imageUrl = vendor.imageUrl
        // A negative rate becomes null instead of a scaled value; otherwise it is divided by 100
        // as a float, so 450 shows as 4.5.
        rating = vendor.rate.takeIf { it.toFloat() >= 0F }?.let { it.toFloat() / 100 }
        numOfReviews = vendor.numOfReviews
    }
}
