package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

/**
 * Contract for the task detail screen. The view observes getViewState() and reports lifecycle and
 * user events through the remaining calls.
 */
interface TaskDetailViewModel {
    val taskPosition: Int
    val taskName: String

    fun isCompleted(): Boolean

    fun getViewState(): LiveData<ViewState>

    fun onResume()
    fun onPause()

    fun onRefresh()
    fun onRetry()
    fun onBack()
    fun onSave()
    fun setProgress(progress: Int)
    fun onTabSelected(position: Int)

    fun onTitleChanged(text: String)
    fun onItemClick(position: Int)
    fun onDateClick()
    fun selectOption(position: Int)
    fun saveTextInput(label: String, text: String)

    fun onClear()
    fun onDelete()
    fun onClose()

}
