/*
 * Feeds recommended vendor items into a RecyclerView, creating one RecommendedVendorView per row
 * and binding each entity to it through RecommendedVendorsItemViewHolder. Taps on a row pass that
 * row's entity to onItemClick.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsItemViewHolder
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView

data class RecommendedVendorsCardAdapter(
    private val items: MutableList<RecommendedVendorItemEntity> = mutableListOf()
) : RecyclerView.Adapter<RecommendedVendorsItemViewHolder>() {

    /**
     * The callback is read when a tap happens, not when the row is bound, so assigning it after
     * rows are bound still takes effect. While it is null, taps invoke nothing.
     */
    var onItemClick: ((RecommendedVendorItemEntity)->Unit)? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecommendedVendorsItemViewHolder, position: Int) {
        items[position].let { item ->
            holder.bind(item)
            holder.itemView.addAnimationWhenTapWithAction { onItemClick?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecommendedVendorsItemViewHolder(RecommendedVendorView(parent.context))

    /**
     * Swaps the contents of the backing list in place and keeps the same list instance.
     */
    fun replaceItems(items: List<RecommendedVendorItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
