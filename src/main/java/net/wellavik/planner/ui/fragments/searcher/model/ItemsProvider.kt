/*
 * Exposes a list of search items; ItemsHolder simply wraps a given list.
 */
package net.wellavik.planner.ui.fragments.searcher.model

interface ItemsProvider {
    val items: List<SearchItem>

    class ItemsHolder(override val items: List<SearchItem>) : ItemsProvider
}
