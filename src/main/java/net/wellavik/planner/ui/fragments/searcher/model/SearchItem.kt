package net.wellavik.planner.ui.fragments.searcher.model

/**
 * A row the searcher lists and filters: its id is reported on click, its title is shown.
 */
interface SearchItem {
    val id: Int
    val title: String
}
