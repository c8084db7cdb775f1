/*
 * Keeps a mutable list of deals for a RecyclerView, creating one DealView per row and filling it
 * through DealViewHolder. The lookup and removal helpers match by deal id, not position, and no
 * list-changing method notifies the adapter, so callers must send the matching notify call. A
 * row's action click reports that deal's id through actionListener.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.deals.DealItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealViewHolder
import net.wellavik.planner.ui.views.deal.DealView

data class DealsCardAdapter(
    private val items: MutableList<DealItemEntity> = mutableListOf()
) : RecyclerView.Adapter<DealViewHolder>() {

    //region properties
    var actionListener: ((Int) -> Unit)? = null
    //endregion

    //region Api
    fun removeByDealId(id: Int) {
        // An id that is not present gives -1 and leaves the list unchanged.
        this.items.indexOfFirst { it.id == id }.let { if (it >= 0) items.removeAt(it) }
    }

    fun findByDealId(id: Int) = this.items.firstOrNull { it.id == id }

    fun indexOfDealId(dealId: Int) = this.items.indexOfFirst { it.id == dealId }

    fun setItems(items: List<DealItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
    //endregion

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        items[position].let {
            holder.bind(it)
            (holder.itemView as? DealView)?.setOnActionClick { actionListener?.invoke(it.id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DealViewHolder(DealView(parent.context))
}
