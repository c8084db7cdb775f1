/*
 * Lists the updates the task search screen can render: a loaded task list, or a category selection
 * flag with an optional category.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.model

import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory

internal sealed class SearchTasksState {
    class TasksLoaded(val tasks: List<TaskItem>) : SearchTasksState()
    class CategorySelected(val selected: Boolean, val category: VendorCategory?) : SearchTasksState()
}
