/*
 * RecyclerView adapter for the vendor cards in the keep-searching card. Each row is inflated from
 * CardItemBinding and filled by KeepSearchingItemViewHolder. A tap on a row passes the whole
 * SearchedVendorItemEntity to onItemClick. setItems only swaps the data, so the owner must notify
 * the adapter afterwards.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.planner.multi.home.databinding.CardItemBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.keepsearching.viewholder.KeepSearchingItemViewHolder

class KeepSearchingAdapter(
    private val items: MutableList<SearchedVendorItemEntity> = mutableListOf()
) : RecyclerView.Adapter<KeepSearchingItemViewHolder>() {

    var onItemClick: ((item: SearchedVendorItemEntity) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeepSearchingItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout params are resolved.
        val view = CardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return KeepSearchingItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: KeepSearchingItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Attached again on every bind, so the callback gets the item now at this position. It is
        // read at tap time, so it may be set later.
        holder.itemView.addAnimationWhenTapWithAction {
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * No notify call is made here, so callers such as KeepSearchingCard.setItems must call
     * notifyDataSetChanged after this.
     */
    fun setItems(newItems: List<SearchedVendorItemEntity>) {
        items.clear()
        items.addAll(newItems)
    }
}
