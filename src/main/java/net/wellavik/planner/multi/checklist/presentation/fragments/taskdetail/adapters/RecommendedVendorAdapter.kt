/*
 * Shows RecommendedVendor items in a RecyclerView, each row a RecommendedVendorView created in
 * code. onBindViewHolder fills a row through bindVendor and attaches a tap action that hands that
 * row's vendor to onItemClick. replaceItems replaces the backing list in place and asks the
 * RecyclerView to rebind all rows.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.RecommendedVendor
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.RecommendedVendorViewHolder
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

class RecommendedVendorAdapter(
    private val recommendedVendors: MutableList<RecommendedVendor> = mutableListOf()
) : RecyclerView.Adapter<RecommendedVendorViewHolder>() {

    var onItemClick: ((RecommendedVendor) -> Unit)? = null

    override fun getItemCount() = recommendedVendors.size

    override fun onBindViewHolder(holder: RecommendedVendorViewHolder, position: Int) {
        val vendor = recommendedVendors[position]
        holder.bindVendor(vendor)
        // The lambda captures the vendor at this position, so a rebind after replaceItems
        // registers the action again with the new vendor.
        holder.itemView.addAnimationWhenTapWithAction {
            onItemClick?.invoke(vendor)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendedVendorViewHolder = RecommendedVendorViewHolder(RecommendedVendorView(parent.context))


    fun replaceItems(items: List<RecommendedVendor>) {
        recommendedVendors.clear()
        recommendedVendors.addAll(items)
        notifyDataSetChanged()
    }
}
