/*
 * Lists the closed set of checklist events. Most of them carry the full list of group header items
 * to display. TaskChangeConfirmed instead carries one task's id, its new completion flag and an
 * optional vendor category.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupHeaderItem

sealed class ChecklistAction {
    data class TaskChanged(val taskId: Int, val groups: List<TaskGroupHeaderItem>) : ChecklistAction()
    data class TaskChangeConfirmed(
        val taskId: Int,
        val completed: Boolean,
        val vendorCategory: VendorCategory?
    ) : ChecklistAction()

    data class TaskDeleted(val groups: List<TaskGroupHeaderItem>) : ChecklistAction()
    /**
     * animateItems tells the consumer whether to animate the new list.
     */
    data class GroupsFiltered(val groups: List<TaskGroupHeaderItem>, val animateItems: Boolean) :
        ChecklistAction()

    data class TasksFilteredByCategory(val groups: List<TaskGroupHeaderItem>) : ChecklistAction()
    /**
     * Without an argument, it requests a loading indicator.
     */
    data class Waiting(val showLoading: Boolean = true) : ChecklistAction()
}
