/*
 * Shows selector rows in a RecyclerView, with one layout for Header entries and another for every
 * other entry. getItemViewType picks a layout id per row, onCreateViewHolder turns that id into an
 * ActionViewHolder or an ItemViewHolder, and onBindViewHolder binds by holder type. A header tap
 * runs headerAction, which is read when the header row is bound. An item tap reports its raw
 * adapter position through itemClickListener, which is read at tap time.
 */
package net.wellavik.planner.ui.fragments.selectors.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.LayoutIds
import net.wellavik.planner.ui.databinding.IconLabelBinding
import net.wellavik.planner.ui.databinding.IconTextBinding
import net.wellavik.planner.ui.viewholders.ActionViewHolder

class CustomSelectorAdapter(private val items: List<SelectorCustomItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ((position: Int) -> Unit)? = null
    var headerAction: (() -> Unit)? = null

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SelectorCustomItem.Header -> LayoutIds.icon_label
            else -> LayoutIds.icon_text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == LayoutIds.icon_label) {
            ActionViewHolder(IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ItemViewHolder(IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActionViewHolder) {
            // The cast holds because getItemViewType maps only Header entries to the icon_label
            // layout, the only layout that gets an ActionViewHolder.
            val header = items[position] as SelectorCustomItem.Header
            holder.bind(header.title, headerAction)
        } else {
            (items[position] as? SelectorCustomItem.Item)?.let { item ->
                if (holder is ItemViewHolder) {
                    holder.bind(item)
                }
                // The position is captured at bind time and counts any header row, so the first
                // Item below a header reports 1.
                holder.itemView.setOnClickListener { itemClickListener?.invoke(position) }
            }
        }
    }

    inner class ItemViewHolder(private val binding: IconTextBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectorCustomItem.Item) {
            binding.run {
                label.text = item.title
                icon.setImageDrawable(item.imageDrawable)
            }
        }
    }

}
