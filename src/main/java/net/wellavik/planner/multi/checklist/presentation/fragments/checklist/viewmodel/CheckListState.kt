package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupHeaderItem

/**
 * Content states that ChecklistViewModel posts and ChecklistFragment renders.
 */
sealed class CheckListState {
    data class Waiting(val showLoading: Boolean) : CheckListState()
    data class GroupsFiltered(val groups: List<TaskGroupHeaderItem>, val animateItems: Boolean) : CheckListState()
    data class TaskChanged(val taskId: Int, val groups: List<TaskGroupHeaderItem>) : CheckListState()
    data class TaskChangeConfirmed(val taskId: Int, val completed: Boolean, val vendorCategory: VendorCategory?) : CheckListState()
    data class TaskDeleted(val groups: List<TaskGroupHeaderItem>) : CheckListState()
    data class TasksFilteredByCategory(val groups: List<TaskGroupHeaderItem>) : CheckListState()
}
