/*
 * Shows a fixed list of offers as checkable rows, each filled by a SpecialOfferViewHolder.
 * Whenever a row's box changes, the offer bound to that row is passed to onOfferClick.
 * checkAllOffers changes only the offers' flags, and a row shows the new flag when it is next
 * bound.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.specialoffers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer
import net.wellavik.planner.multi.home.databinding.CheckableItemBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.specialoffers.viewholder.SpecialOfferViewHolder

class SpecialOffersAdapter(private val items: List<Offer>) :
    RecyclerView.Adapter<SpecialOfferViewHolder>(){

    /**
     * When null, box changes still update the offer but are reported to no one.
     */
    var onOfferClick: ((Offer) -> Unit)? = null
    lateinit var layoutInflater: LayoutInflater

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SpecialOfferViewHolder, position: Int) {
        val offer = items[position]
        holder.bind(offer)
        // Set again on every bind so that a recycled holder reports the offer at its current
        // position, not the one it showed before.
        holder.setOnCheckedChange { onOfferClick?.invoke(offer) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialOfferViewHolder {
        // The inflater is created once and reused for later view holders
          if (!::layoutInflater.isInitialized){
            layoutInflater = LayoutInflater.from(parent.context)
        }

        return SpecialOfferViewHolder(CheckableItemBinding.inflate(layoutInflater, parent, false))
    }
    fun checkAllOffers() {
        // Does not notify the adapter.
        items.forEach { it.checked = true }
    }
}
