/*
 * Header row for the move-table list that shows the empty-tables layout above its child section
 * items; it binds no data, so the row is static.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items

import android.view.View
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableHeaderItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem

class EmptyTablesItem(items: List<SectionItem>) : ExpandableHeaderItem(items) {

    override fun getLayoutRes(): Int {
        return GuestlistLayouts.emptyTablesRow
    }

    override fun bindView(view: View?, position: Int) {

    }

    override fun finalize() {
    }
}
