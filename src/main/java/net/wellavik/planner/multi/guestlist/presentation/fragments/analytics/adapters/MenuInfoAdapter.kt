/*
 * Lists menu entries, each row showing a title and a pluralised count on the guestlist-empty
 * layout. replace copies the given items in and redraws every row; bindItem sets only the title
 * and the count, because the menu icon is set once when the holder is built. It keeps no total and
 * loads no URLs.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.GuestlistEmptyBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.MenuInfoItem

internal class MenuInfoAdapter(private val items: MutableList<MenuInfoItem> = mutableListOf()) : RecyclerView.Adapter<MenuInfoViewHolder>() {
    override fun getItemCount() = items.size
    /**
     * Set the first time onCreateViewHolder runs and reused after that.
     */
    lateinit var layoutInflater: LayoutInflater

    fun bindItem(holder: MenuInfoViewHolder, item: MenuInfoItem) {
        with(holder) {
            bindTitle(item.title)
            bindCount(item.count)
        }
    }

    override fun onBindViewHolder(holder: MenuInfoViewHolder, position: Int) {
        bindItem(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuInfoViewHolder {
        // The first parent's context supplies the inflater for every holder.
        if (!this::layoutInflater.isInitialized) layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(GuestlistLayouts.guestlistEmpty, parent, false)
        val viewBinding = GuestlistEmptyBinding.bind(itemView)
        val viewHolder = MenuInfoViewHolder(viewBinding)
        return viewHolder
    }

    /**
     * The adapter owns its list; the given items are copied, not kept.
     */
    fun replace(items: List<MenuInfoItem>) {
        with(this.items) {
            clear()
            addAll(items)
        }
        // All rows are redrawn after a replace, with no diffing.
        notifyDataSetChanged()
    }

}
