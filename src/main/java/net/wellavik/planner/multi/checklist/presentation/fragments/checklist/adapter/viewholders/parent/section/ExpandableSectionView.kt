/*
 * Binds expandable section header rows: an implementer supplies the item slot and three optional
 * views, and bind fills the title, subtitle, arrow and accessibility text from a TaskGroup and its
 * header item. The arrow's rotation follows item.isExpanded. It is set at once on bind, and
 * updateArrow animates it only in master-detail mode.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.section

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import net.wellavik.planner.multi.checklist.ChecklistStrings
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.ChecklistAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupHeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskGroup

interface ExpandableSectionView {

    var item: TaskGroupHeaderItem?

    val arrowView: ImageView?

    val titleView: TextView?

    val subtitleView: TextView?

    fun bind(group: TaskGroup?, item: TaskGroupHeaderItem?) {
        // Assigned first because animateArrow and the accessibility description below both read
        // item.
        this.item = item

        // INVISIBLE rather than GONE keeps the arrow's space in the layout when it is hidden.
        arrowView?.visibility = when (ChecklistAdapter.isMasterDetail()) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }

        titleView?.text = group?.title

        // An empty subtitle is treated like null, so the view is collapsed with GONE rather than
        // shown blank.
        val subtitle = group?.subtitle?.takeIf { it.isNotEmpty() }
        subtitleView?.visibility = if (subtitle != null) {
            subtitleView?.text = subtitle
            View.VISIBLE
        } else {
            View.GONE
        }

        // A duration of 0 sets the rotation at once, with no animation, when a row is bound.
        animateArrow(0)

        titleView?.let { title ->
            title.changeAccessibilityInfo {
                title.resources.getString(
                    when {
                        item?.isExpanded == true -> ChecklistStrings.expandedSectionDescription
                        else -> ChecklistStrings.collapsedSectionDescription
                    }
                )
            }
        }
    }

    // Rotates the arrow to match the expanded state of the current item
    fun animateArrow(duration: Int) {
        arrowView?.let {
            // Only an explicit false collapses the arrow to -90°; a null item or flag takes the
            // else branch and ends at 0°.
            if (item?.isExpanded == false) {
                ObjectAnimator.ofFloat(arrowView, View.ROTATION, 0f, -90f)
                    .setDuration(duration.toLong())
                    .start()
            } else {
                ObjectAnimator.ofFloat(arrowView, View.ROTATION, -90f, 0f)
                    .setDuration(duration.toLong())
                    .start()
            }
        }
    }

    fun updateArrow() {
        if (ChecklistAdapter.isMasterDetail()) {
            animateArrow(300)
        }
    }
}
