/*
 * Task row holder that adds nothing to TaskViewHolder beyond naming the detailed-task layout
 * resource it is inflated from.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.child

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.planner.multi.checklist.LayoutIds

class DetailedTaskViewHolder(view: View, adapter: FlexibleAdapter<*>) : TaskViewHolder(view, adapter) {
	companion object {
		val layoutRes: Int = LayoutIds.detailedTask
	}
}
