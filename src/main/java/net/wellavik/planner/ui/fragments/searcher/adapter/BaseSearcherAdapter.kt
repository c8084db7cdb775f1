/*
 * Declares the shared contract for search result adapters: click and accessibility fields,
 * abstract clearing and replacing of items, and empty reset and change hooks that subclasses may
 * override.
 */
package net.wellavik.planner.ui.fragments.searcher.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem

abstract class BaseSearcherAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((Int) -> Unit)? = null
    var contentDescription: String? = null

    abstract fun clearItems()

    abstract fun <T : SearchItem> replaceItems(newItems: List<T>)

    open fun reset() {}

    open fun <T : SearchItem> onItemsChanged(newItemList: List<T>) {}
}
