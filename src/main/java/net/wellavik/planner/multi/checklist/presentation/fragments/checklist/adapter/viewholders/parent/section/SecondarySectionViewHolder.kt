/*
 * Builds an expandable section header row like PrimarySectionViewHolder, but for the secondary
 * section layout. Binding and arrow behaviour come from the defaults in ExpandableSectionView.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.LayoutIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupHeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.ExpandableParentViewHolder

class SecondarySectionViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    ExpandableParentViewHolder(view, adapter), ExpandableSectionView {

    /**
     * Stays null until bind assigns it, so the arrow reads as expanded before then.
     */
    override var item: TaskGroupHeaderItem? = null
    /**
     * Any of these lookups may be null if the layout lacks the id, and the interface code skips
     * missing views.
     */
    override val arrowView: ImageView? = view.findViewById(ViewIds.sectionArrow)
    override val titleView: TextView? = view.findViewById(ViewIds.sectionTitle)
    override val subtitleView: TextView? = view.findViewById(ViewIds.sectionSubtitle)

    companion object {
        val viewType: Int = LayoutIds.secondarySectionLayout
    }
}
