/*
 * Fills a guestlist-empty card with a guest count as plural text, a subtitle and an icon loaded
 * from a URL. Each setter also keeps the value it was given.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.loadUrl
import net.wellavik.planner.multi.guestlist.GuestListPlurals
import net.wellavik.planner.multi.guestlist.databinding.GuestlistEmptyBinding

class GuestStatsViewHolder(val binding: GuestlistEmptyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var count: Int? = null
    fun bindCount(count: Int?) {
        this.count = count
        // A null count gives empty text; otherwise the count both picks the plural form and fills
        // the placeholder, so 1 gives the singular form with 1 in it.
        binding.titleText.text = count?.let {
            itemView.context.resources.getQuantityString(GuestListPlurals.guestCount, it, it).orEmpty()
        }.orEmpty()

    }

    fun bindTitle(title: String?) {
        binding.subtitleText.text = title
    }


    var iconUrl: String? = null
    fun bindIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
        // The icon is loaded only when a URL is given.
        iconUrl?.run {
            binding.icon.loadUrl(this)
        }
    }

}
