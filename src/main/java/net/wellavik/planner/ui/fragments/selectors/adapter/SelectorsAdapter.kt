/*
 * Renders a selector list that mixes header rows and item rows. Each row's view type is its layout
 * resource id, so onCreateViewHolder inflates viewType directly and picks the holder by comparing
 * it with the header layout. replace swaps the whole list and redraws it. Tapping an item row's
 * title reports the tapped SelectorItem through onItemClick, while tapping a header's title calls
 * onClearClick.
 */
package net.wellavik.planner.ui.fragments.selectors.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.ui.LayoutIds
import net.wellavik.planner.ui.ViewIds
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItem

internal class SelectorsAdapter(private val items: MutableList<SelectorItem> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutInflater: LayoutInflater? = null

    /**
     * Receives the tapped item; while it is null, taps on item titles do nothing.
     */
    var onItemClick: ((SelectorItem) -> Unit)? = null
    var onClearClick: (() -> Unit)? = null

    override fun getItemCount() = items.size

    // The layout resource doubles as the view type
    override fun getItemViewType(position: Int): Int =
        when (items[position].itemType) {
            // ITEM falls to the else branch and gets the item layout.
            SelectorItemType.HEADER -> LayoutIds.selectorHeader
            else -> LayoutIds.selectorItem
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Headers bind from the item itself, while item rows bind from the position because they
        // also need their place in the list to decide on the divider.
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position])
            is ItemViewHolder -> holder.bind(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater!!.inflate(viewType, parent, false)

        return when (viewType) {
            LayoutIds.selectorHeader -> {
                HeaderViewHolder(view)
            }

            else -> {
                ItemViewHolder(view)
            }
        }
    }

    fun replace(newItems: List<SelectorItem>) {
        items.clear()
        items.addAll(newItems)
        this.notifyDataSetChanged()
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Every view is looked up as nullable, so a layout that lacks one of these ids just skips
         * that part of the binding.
         */
        private val titleView: TextView? = view.findViewById(ViewIds.title)
        private val selectedIcon: ImageView? = view.findViewById(ViewIds.selectedIcon)
        private val divider: View? = view.findViewById(ViewIds.divider)
        private val startIcon: ImageView? = view.findViewById(ViewIds.startIcon)

        fun bind(position: Int) {
            val item = items[position]

            selectedIcon?.visibleOrGone(show = item.isSelected)

            titleView?.run {
                text = item.name
                setOnClickListener { onItemClick(item) }
            }

            // The divider shows under every row except the last; with 3 rows, positions 0 and 1
            // get one and position 2 does not.
            divider?.visibleOrGone(show = position < items.size - 1)

            // Visibility is set on every bind, so a recycled row drops an icon left over from an
            // earlier item.
            startIcon?.visibleOrGone(show = item.startIcon != null)

            item.startIcon?.run {
                startIcon?.setImageResource(this)
            }
        }

        private fun onItemClick(item: SelectorItem) {
            // The call is qualified to reach the adapter's property, since this holder method has
            // the same name.
            this@SelectorsAdapter.onItemClick?.invoke(item)
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView? = view.findViewById(ViewIds.title)

        fun bind(item: SelectorItem) {
            titleView?.run {
                text = item.name
                setOnClickListener { onHeaderClick() }
            }
        }

        private fun onHeaderClick() {
            this@SelectorsAdapter.onClearClick?.invoke()
        }
    }
}
