/*
 * Supplies the rows of a vendor RecyclerView: each row is a new RecommendedVendorView wrapped in a
 * RecommendedVendorViewHolder and filled from the item at its position, and a tap hands that item
 * to itemClickListener. The adapter owns its items list, and replaceItems swaps the list's
 * contents in place.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.RecommendedVendorViewHolder
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

data class KeepSearchingVendorsCardAdapter(
    val items: MutableList<SearchedVendorItemEntity> = mutableListOf()
) : RecyclerView.Adapter<RecommendedVendorViewHolder>() {

    var itemClickListener: ((SearchedVendorItemEntity) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedVendorViewHolder {
        return RecommendedVendorViewHolder(RecommendedVendorView(parent.context))
    }

    override fun onBindViewHolder(holder: RecommendedVendorViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The tap handler is set again on every bind, so a recycled view reports the item it shows
        // now rather than an earlier one; while itemClickListener is null the tap reports nothing.
        holder.itemView.addAnimationWhenTapWithAction {
            itemClickListener?.invoke(item)
        }
    }

    /**
     * This sends no change notification, so the RecyclerView must be refreshed afterwards, as
     * refreshItems does.
     */
    fun replaceItems(items: List<SearchedVendorItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
