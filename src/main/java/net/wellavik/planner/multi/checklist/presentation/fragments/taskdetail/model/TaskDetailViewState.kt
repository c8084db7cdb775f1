/*
 * Lists the states the task detail screen can take, from idle, refreshing and dismissed to ones
 * carrying loaded detail, deals or vendor categories; being sealed, a when over them can be
 * exhaustive.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model

import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory

sealed class TaskDetailViewState {
    object Idle : TaskDetailViewState()
    object Refreshing : TaskDetailViewState()
    object Dismissed : TaskDetailViewState()
    data class Detail(val detail: TaskDetailResponse) : TaskDetailViewState()
    data class Item(val completed: Boolean, val vendorCategory: VendorCategory?) : TaskDetailViewState()
    /**
     * Carries the status a pending change is moving the task to.
     */
    data class WaitingTaskStatus(val toCompleted: Boolean) : TaskDetailViewState()
    data class VendorCategories(val categories: List<VendorCategory>) : TaskDetailViewState()
    data class UpdateDeals(val deals: List<Deal>) : TaskDetailViewState()
}
