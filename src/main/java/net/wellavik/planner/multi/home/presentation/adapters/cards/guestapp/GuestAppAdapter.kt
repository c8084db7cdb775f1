/*
 * Supplies guest app image cards to a RecyclerView, one ImageCardViewHolder per item, and reports
 * taps by the item's url through onItemClick. replaceItems swaps the backing list without
 * notifying, so the owner must notify afterwards.
 */
package net.wellavik.planner.multi.home.presentation.adapters.cards.guestapp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.domain.homescreen.guest.GuestsAppItemEntity
import net.wellavik.planner.multi.home.databinding.ImageCardLayoutBinding
import net.wellavik.planner.multi.home.presentation.adapters.cards.guestapp.viewholder.ImageCardViewHolder

internal class GuestAppAdapter(private val items: MutableList<GuestsAppItemEntity> = arrayListOf()) : RecyclerView.Adapter<ImageCardViewHolder>() {

    lateinit var layoutInflater: LayoutInflater

    var onItemClick: ((url: String) -> Unit)? = null

    override fun getItemCount(): Int = items.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageCardViewHolder {
        // Taken from the first parent's context and reused for every later holder.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        val imageCardBinding = ImageCardLayoutBinding.inflate(
            layoutInflater,
            parent,
            false
        )

        return ImageCardViewHolder(imageCardBinding)
    }

    override fun onBindViewHolder(holder: ImageCardViewHolder, position: Int) {
        val item = items[position]
        // bind is called on the item inside the holder's scope, so it resolves against the holder.
        with(holder) { item.bind() }
        // onTap is replaced on each bind and captures this item's url, so a recycled holder
        // reports the url of the card it currently shows.
        holder.onTap = {
            onItemClick?.invoke(item.url)
        }
    }

    fun replaceItems(items: List<GuestsAppItemEntity>) {
        this.items.clear()
        this.items.addAll(items)
    }
}
