/*
 * Feeds recommended vendor items to a RecyclerView. onCreateViewHolder inflates a card item, and
 * onBindViewHolder binds the item at that position and attaches a tap action that reports the
 * item. replaceItems swaps the backing list without notifying, so callers must call a notify
 * method afterwards, as RecommendedVendorsCardViewHolder does.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.recommendedvendors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.planner.multi.home.databinding.CardItemBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.recommendedvendors.viewholder.RecommendedVendorViewHolder

class RecommendedVendorsAdapter(
    private val items: MutableList<RecommendedVendorItemEntity> = mutableListOf()
) : RecyclerView.Adapter<RecommendedVendorViewHolder>() {

    internal var onItemClickListener: ((RecommendedVendorItemEntity) -> Unit)? = null

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: RecommendedVendorViewHolder, position: Int) {
        val item = items[position]
        with(holder) { item.bind() }
        holder.itemView.addAnimationWhenTapWithAction {
            // The listener is read when the tap happens, so setting onItemClickListener after
            // binding still takes effect.
            onItemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedVendorViewHolder =
        RecommendedVendorViewHolder(
            CardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Clearing first means the adapter holds exactly the new items, with nothing kept from the
     * previous list.
     */
    fun replaceItems(items: List<RecommendedVendorItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
