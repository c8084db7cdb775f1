/*
 * Shows vendor team entries in a RecyclerView, binding each holder through bindVendorEntity and
 * reporting taps to an optional callback. The adapter owns its list, and setItems replaces the
 * whole list.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity
import net.wellavik.launcher.presentation.databinding.VendorItemBinding
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorItemViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.bindVendorEntity

data class MyVendorCardAdapter(
    private val items: MutableList<VendorTeamItemEntity> = mutableListOf(),
    private val onItemSelected: ((VendorTeamItemEntity) -> Unit)? = null
) : RecyclerView.Adapter<VendorItemViewHolder>() {

    /**
     * Filled from the first parent's context in onCreateViewHolder and reused for every later
     * holder.
     */
    lateinit var layoutInflater: LayoutInflater

    override fun onBindViewHolder(holder: VendorItemViewHolder, position: Int) {
        val item = items[position]
        holder.bindVendorEntity(item)
        // The listener is set again on each bind because holders are recycled, so it reports the
        // item now at this position; with no callback, a tap does nothing.
        holder.itemView.setOnClickListener { onItemSelected?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorItemViewHolder {
        if (::layoutInflater.isInitialized.not()) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        return VendorItemViewHolder(VendorItemBinding.inflate(layoutInflater))
    }

    override fun getItemCount() = items.size

    /**
     * Copies the entries into the internal list, so later changes to the caller's list do not
     * reach the adapter. Nothing is notified here, so redrawing is left to the caller.
     */
    fun setItems(items: List<VendorTeamItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
