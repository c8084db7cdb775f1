/*
 * Models inbox filter entries for search and pagination lists: the interface supplies id 0 and a
 * default title, AllFilterItem keeps both, and DrawableFilterItem overrides the title and adds a
 * subtitle and icon.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.adapter

import android.graphics.drawable.Drawable
import com.bravatec.android.lib.base.interfaces.pagination.PaginationItem
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem

interface InboxFilterItem : SearchItem, PaginationItem {

    override val id: Int
        get() = 0

    override val title: String
        get() = ""

    object AllFilterItem : InboxFilterItem

    class DrawableFilterItem(
        override val title: String,
        val subtitle: String,
        val icon: Drawable?,
    ) : InboxFilterItem
}
