/*
 * List row for one table in the move-table picker. The compact flag chooses the layout: a full row
 * with the table name, a free-seat label and a selection icon, or a compact row. bindView binds
 * the matching view, and clicks report back through onSelected. The selected flag lives in the
 * item, so the icon shows it again whenever the full row is rebound.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.adapters.items

import android.view.View
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GuestlistRowBinding
import net.wellavik.planner.multi.guestlist.databinding.LinearRootBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.GuestTableInfo
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem

class GuestTableItem(
    private val table: GuestTableInfo.Table? = null,
    val highlighted: Boolean = false,
    private val onSelected: ((tableId: Int, selected: Boolean) -> Unit)? = null,
    val compact: Boolean = false
) : SectionItem() {
    private var fullBinding: GuestlistRowBinding? = null
    private var compactBinding: LinearRootBinding? = null
    /**
     * Only clicks on the full row change this; it starts false, so the icon stays hidden until the
     * first click.
     */
    private var selected = false
    override fun getLayoutRes(): Int {
        return when {
            compact -> GuestlistLayouts.guestTableCompactRow
            else -> GuestlistLayouts.guestTableRow
        }
    }

    override fun bindView(view: View?, position: Int) {
        view?.let {
            when {
                compact -> compactBinding = LinearRootBinding.bind(it).apply { bindCompactView(this) }
                else -> fullBinding = GuestlistRowBinding.bind(it).apply { bindFullView(this) }
            }
        }
    }

    private fun setSelected(isSelected: Boolean) {
        selected = isSelected
        fullBinding?.icon?.visibleOrGone(isSelected)
    }

    private fun bindFullView(binding: GuestlistRowBinding) = binding.run {
        root.context.run {
            emojiText.text = table?.name
            icon.visibleOrGone(selected)
            label.text = getString(GuestlistResourceIds.tableAvailableSites, table?.availableSites, table?.size)
            // When the row is not highlighted, the label keeps the color it already has, so the
            // layout's own color remains.
            label.setTextColor(if (highlighted) color(GuestColorResources.highlightedColor) else label.currentTextColor)
            root.setSafeOnClickListener {
                // Does nothing without a table or a callback. Otherwise it flips the flag first,
                // so the callback gets the new state; a first click sends (id, true).
                table?.run { onSelected?.also { setSelected(!selected);it(id, selected) } }
            }
        }
    }

    private fun bindCompactView(binding: LinearRootBinding) = binding.run {
        // Compact rows use no table, so a click always reports id 0 with selected false.
        root.setSafeOnClickListener { onSelected?.invoke(0, false) }
    }

    override fun finalize() {
        fullBinding = null
        compactBinding = null
    }
}
