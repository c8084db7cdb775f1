/*
 * Fills a guestlist-empty card for a menu entry with a subtitle and a pluralised guest count. The
 * icon is the same for every entry, so it is set once per holder.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.GuestDrawableResources
import net.wellavik.planner.multi.guestlist.GuestListPlurals
import net.wellavik.planner.multi.guestlist.databinding.GuestlistEmptyBinding

internal class MenuInfoViewHolder(val binding: GuestlistEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Because this runs only when the holder is built, rebinds never touch the icon.
     */
    init {
        binding.icon.setImageResource(GuestDrawableResources.menuIcon)
    }

    var count: Int? = null
    fun bindCount(count: Int?) {
        this.count = count
        // A null count leaves the text empty; otherwise the guest-count plural uses the count both
        // to pick the form and as the number shown.
        binding.titleText.text = count?.let {
            itemView.context.resources.getQuantityString(GuestListPlurals.guestCount, it, it).orEmpty()
        }.orEmpty()
    }

    fun bindTitle(title: String?) {
        binding.subtitleText.text = title
    }

}
