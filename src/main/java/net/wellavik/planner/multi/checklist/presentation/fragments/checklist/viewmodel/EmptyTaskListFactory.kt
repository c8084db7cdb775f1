/*
 * Creates the empty mutable list that the view model fills and clears in place as its task groups.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupHeaderItem

internal object EmptyTaskListFactory : () -> MutableList<TaskGroupHeaderItem> {
    override fun invoke(): MutableList<TaskGroupHeaderItem> = mutableListOf()
}
