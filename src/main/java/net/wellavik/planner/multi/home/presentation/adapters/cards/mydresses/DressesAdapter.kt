/*
 * Feeds a list of dress items into a RecyclerView, inflating one image card per item and passing
 * each item's url to a click callback. The adapter owns the list and changes it in place.
 * updateDresses swaps the contents without notifying, so the caller must trigger the redraw, as
 * DressesCardViewHolder.setDresses does.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.mydresses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.dresses.DressItemEntity
import net.wellavik.planner.multi.home.databinding.ImageCardLayoutBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.mydresses.viewholder.DressViewHolder

class DressesAdapter(
    private val dresses: MutableList<DressItemEntity> = mutableListOf()
) : RecyclerView.Adapter<DressViewHolder>() {
    lateinit var layoutInflater: LayoutInflater

    /**
     * A null value means taps do nothing. The bound click lambda reads this property when the tap
     * happens, so it can be set after binding.
     */
    var onItemClick: ((String) -> Unit)? = null

    override fun getItemCount(): Int {
        return dresses.size
    }

    override fun onBindViewHolder(holder: DressViewHolder, position: Int) {
        val item = dresses[position]
        with(holder) { item.bindDress() }
        holder.setOnClick { onItemClick?.invoke(item.url) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DressViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val binding = ImageCardLayoutBinding.inflate(layoutInflater, parent, false)

        return DressViewHolder(binding)
    }

    fun updateDresses(items: List<DressItemEntity>){
        dresses.clear()
        dresses.addAll(items)
    }
}
