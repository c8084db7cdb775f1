/*
 * Shows search items as single-label rows in a RecyclerView. Callers swap the whole list through
 * replaceItems or clearItems, and each call is followed by a full redraw. Binding sets the title
 * and sends a row click to onItemClick with the item's id. It also applies contentDescription to
 * the row's accessibility info, but only when that field is set.
 */
package net.wellavik.planner.ui.fragments.searcher.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.databinding.LabelRowBinding
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem

internal class SearcherAdapter(private val items: MutableList<SearchItem> = mutableListOf()) :
    BaseSearcherAdapter() {

    private var layoutInflater: LayoutInflater? = null

    override fun getItemCount() = items.size

    override fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun <T : SearchItem> replaceItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder !is SearcherViewHolder) return

        bindTitle(holder, item)

        // Handle the item onClick event
        holder.itemView.setSafeOnClickListener {
            // The lambda captures the item bound at this moment, so a recycled row reports the id
            // of whatever it was last bound to.
            onItemClick?.invoke(item.id)
        }

        contentDescription?.let { contentDesc ->
            holder.itemView.changeAccessibilityInfo(contentDesc)
        }
    }

    private fun bindTitle(holder: SearcherViewHolder, item: SearchItem) {
        holder.setTitle(item.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearcherViewHolder {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(parent.context)
        val binding = LabelRowBinding.inflate(layoutInflater!!, parent, false)
        return SearcherViewHolder(binding)
    }
}
