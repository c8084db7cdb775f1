/*
 * Declares what a task detail screen needs from its view model: the task's position and name, its
 * completion state, a LiveData of ViewState to observe, and commands for completing, budgets,
 * vendors, deals, notes, tracking and closing.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

interface TaskDetailViewModel {
    val taskPosition: Int
    val taskName: String

    fun isCompleted(): Boolean

    fun getViewState(): LiveData<ViewState>

    fun onTaskCompleted()
    fun linkBudget(expenseId: Int)

    fun onRefresh()
    fun requestVendorCategories()
    fun removeVendor()
    fun removeBudget()
    fun acceptDeal(dealId: Int)
    fun setTaskId(taskId: Int)

    fun trackClick(category: String, label: String)
    fun completeTask()
    fun uncompleteTask()
    fun selectOption(categoryId: Int)
    fun saveTextInput(text: String)

    fun deleteNote()
    fun onDelete()
    fun onClose()

}
