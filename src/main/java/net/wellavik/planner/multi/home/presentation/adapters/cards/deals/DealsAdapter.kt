/*
 * Supplies deal items to a RecyclerView, inflating one check card per item and binding it through
 * DealItemViewHolder. Taps are reported by deal id through onItemClick. replaceItems swaps the
 * backing list without any change notification, so the owner must notify afterwards.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.deals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.addAnimationWhenTapWithAction
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.planner.multi.home.databinding.CheckCardBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.deals.viewholder.DealItemViewHolder

class DealsAdapter(private val items: MutableList<DealItemEntity> = arrayListOf()) :
    RecyclerView.Adapter<DealItemViewHolder>() {

    lateinit var layoutInflater: LayoutInflater

    var onItemClick: ((id: Int) -> Unit)? = null

    override fun getItemCount(): Int = items.count()
    /**
     * Uses the deal id as the item id, so with stable ids enabled the owning card can find a
     * holder by deal id.
     */
    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealItemViewHolder {
        // Taken from the first parent's context and reused for every later holder.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val bindingDeals = CheckCardBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return DealItemViewHolder(bindingDeals)
    }

    override fun onBindViewHolder(holder: DealItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The tap action is reset on every bind and captures this item's id, so a recycled holder
        // reports the deal it currently shows.
        holder.itemView.addAnimationWhenTapWithAction {
            onItemClick?.invoke(item.id)
        }
    }

    fun replaceItems(items: List<DealItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
