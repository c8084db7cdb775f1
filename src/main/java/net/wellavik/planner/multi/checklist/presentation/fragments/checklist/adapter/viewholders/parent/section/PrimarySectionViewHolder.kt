/*
 * Builds an expandable section header row for the primary section layout. It looks up its arrow,
 * title and subtitle views by id and takes all binding and arrow rotation from the default methods
 * of ExpandableSectionView.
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

class PrimarySectionViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    ExpandableParentViewHolder(view, adapter), ExpandableSectionView {

    /**
     * Stays null until bind assigns it.
     */
    override var item: TaskGroupHeaderItem? = null
    /**
     * findViewById returns null when the id is absent, which the nullable types and safe calls in
     * ExpandableSectionView allow for.
     */
    override val arrowView: ImageView? = view.findViewById(ViewIds.sectionArrow)
    override val titleView: TextView? = view.findViewById(ViewIds.sectionTitle)
    override val subtitleView: TextView? = view.findViewById(ViewIds.sectionSubtitle)

    companion object {
        val viewType: Int = LayoutIds.primarySectionLayout
    }
}
