/*
 * Binds a section header in the guest list. It runs the base header binding, calls animateArrow
 * with 0, sets equal start and end margins from a dimension resource, and sets an accessibility
 * description chosen by whether the header is expanded or collapsed.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.view.View
import android.view.ViewGroup
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.multi.guestlist.GuestlistDimensions
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.ui.adapters.expandableadapter.items.SectionItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableData
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderItem

class GuestsHeaderItem(
    data: HeaderExpandableData,
    private val items: List<SectionItem>
) : HeaderItem(data, items) {

    override fun bindView(view: View?, position: Int) {
        super.bindView(view, position)
        // This call runs on every bind, right after the base binding.
        animateArrow(0)
        view?.also { layout ->
            (layout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                layout.context?.let { context ->
                    marginStart = context.resources.getDimensionPixelSize(GuestlistDimensions.header_horizontal_margin)
                    marginEnd = context.resources.getDimensionPixelSize(GuestlistDimensions.header_horizontal_margin)
                }
            }

            // The description is read from isExpanded at bind time, so it follows a state change
            // only when the header is bound again.
            layout.changeAccessibilityInfo {
                layout.resources.run {
                    val state = if (isExpanded) {
                        GuestlistResourceIds.expanded_header_description
                    } else {
                        GuestlistResourceIds.collapsed_header_description
                    }
                    getString(state)
                }
            }
        }
    }
}
