/*
 * Declares what the search-tasks screen needs from its view model: observable view state, text
 * search, toggling a task's status by id, and a changed-task check.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState

interface SearchTasksContract {
    fun getViewState(): LiveData<ViewState>
    fun searchTasks(text: String)
    fun changeTaskStatus(idTask: Int)
    fun hasTaskChanged(): Boolean
}
