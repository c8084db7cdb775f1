/*
 * Expandable header row that shows a fixed title above its child section items. The title comes
 * from the constructor and is written into the single text view each time the row is bound.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items

import android.view.View
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.SingleTextBinding
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableHeaderItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem

class TableHeaderItem(private val title: String, items: List<SectionItem>) : ExpandableHeaderItem(items) {

    private var headerBinding: SingleTextBinding? = null
    override fun getLayoutRes(): Int {
        return GuestlistLayouts.tableHeaderRow
    }

    override fun bindView(view: View?, position: Int) {
        view?.let {
            headerBinding = SingleTextBinding.bind(it).apply { bindHeader(this) }
        }
    }

    private fun bindHeader(binding: SingleTextBinding) = binding.text.run {
        text = title
    }

    override fun finalize() {
        // Drops the binding so the item holds no view reference after release.
        headerBinding = null
    }
}
