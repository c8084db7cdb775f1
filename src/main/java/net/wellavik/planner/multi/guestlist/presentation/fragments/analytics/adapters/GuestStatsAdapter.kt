/*
 * Lists guest statistics, each row showing a title, a pluralised guest count and an icon loaded
 * from a URL. replace copies the given items into the adapter's own list and redraws all rows.
 * Holders are built on the guestlist-empty layout, and bindItem fills each one field by field.
 * Unlike the progress adapters, it keeps no total.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.GuestlistEmptyBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.GuestStatsItem

class GuestStatsAdapter(private val items: MutableList<GuestStatsItem> = mutableListOf()) : RecyclerView.Adapter<GuestStatsViewHolder>() {
    override fun getItemCount() = items.size
    lateinit var layoutInflater: LayoutInflater

    fun bindItem(holder: GuestStatsViewHolder, item: GuestStatsItem) {
        with(holder) {
            bindTitle(item.title)
            bindCount(item.count)
            // Each item brings its own icon URL, unlike the menu list, which uses one fixed icon.
            bindIconUrl(item.iconUrl)
        }
    }

    override fun onBindViewHolder(holder: GuestStatsViewHolder, position: Int) {
        bindItem(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestStatsViewHolder {
        // The inflater comes from the first parent's context and is reused for each holder after
        // that.
        if (!this::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(GuestlistLayouts.guestlistEmpty, parent, false)
        val viewBinding = GuestlistEmptyBinding.bind(itemView)
        val viewHolder = GuestStatsViewHolder(viewBinding)
        return viewHolder
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list
     * don't show until replace is called again.
     */
    fun replace(items: List<GuestStatsItem>) {
        with(this.items) {
            clear()
            addAll(items)
        }
        // Every row is redrawn, because no per-item changes are worked out.
        notifyDataSetChanged()
    }

}
