/*
 * Feeds a RecyclerView with GPFilterBarChipView chips built from GPFilterBarItem entries. replace
 * swaps in the whole list. A tap on a chip checks items by id through select, redraws every row
 * and then reports the item to onItemSelected. The accessibility prefix is copied into each holder
 * when the holder is created.
 */
package com.bravatec.android.lib.design_system.views.gpfilterbar.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravatec.android.lib.design_system.views.gpfilterbar.GPFilterBarChipView
import com.bravatec.android.lib.design_system.views.gpfilterbar.accessibility.GPFilterBarAccessibility

@Suppress("NotifyDataSetChanged")
internal class GPFilterBarAdapter(
    private val items: MutableList<GPFilterBarItem> = mutableListOf(),
    private val onItemSelected: (item: GPFilterBarItem) -> Unit
) : RecyclerView.Adapter<GPFilterBarAdapter.ViewHolder>(), GPFilterBarAccessibility {

    class ViewHolder(
        private val view: GPFilterBarChipView,
        private val itemAccessibilityPrefix: String
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: GPFilterBarItem) {
            view.text = item.title
            view.checked = item.checked
            view.contentDescription = "$itemAccessibilityPrefix ${view.text}"
        }
    }

    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the prefix they were
     * built with.
     */
    override var itemAccessibilityPrefix: String = ""

    /**
     * Every item whose id matches is checked and all others are unchecked. With ids 1, 2, 3 and id
     * 2, only the second item ends checked, and then all rows rebind.
     */
    private fun select(id: Int) = items.forEach { it.checked = it.id == id }
        .apply { notifyDataSetChanged() }

    override fun getItemCount() = items.size

    fun replace(items: List<GPFilterBarItem>) {
        val item = this@GPFilterBarAdapter.items
        item.clear()
        item.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView) {
            setOnClickListener {
                select(item.id)
                onItemSelected(item)
            }
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            view = GPFilterBarChipView(parent.context),
            itemAccessibilityPrefix = itemAccessibilityPrefix
        )
}
