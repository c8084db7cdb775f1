/*
 * Sets out the contract for the checklist screen's view model. The LiveData members are meant to
 * be observed, the plain properties give the current snapshot, and the functions issue task,
 * filter, banner and tracking commands. Through RetryListener it also takes retry requests from a
 * connection error view.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupHeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskFilter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface ChecklistView : RetryListener {
    val header: LiveData<Header>
    val groups: List<TaskGroupHeaderItem>
    val title: String?
    val viewState: LiveData<ViewState>
    val taskFilter: LiveData<TaskFilter>
    val categoryNames: LiveData<List<String>>
    val selectedCategory: LiveData<String?>
    /**
     * Null when there is no postponement banner to show.
     */
    val postponementBanner: TaskResponse.PostponementBanner?

    fun markTaskRemoved(taskId: Int)
    fun deleteTask(taskId: Int)
    fun restoreTask(taskId: Int)
    var isLoading: Boolean
    fun updateTaskStatus(taskId: Int, completed: Boolean)
    fun filterTasksByStatus(filter: TaskFilter = taskFilter.value ?: TaskFilter.TODO)
    /**
     * The filter defaults the same way as filterTasksByStatus, and items animate unless told
     * otherwise.
     */
    fun getAllTasks(filter: TaskFilter = taskFilter.value ?: TaskFilter.TODO, animateItems: Boolean = true)
    fun reloadTasks()
    fun closePostponementBanner()

    fun trackClick(category: String, label: String)
    /**
     * Takes a nullable category, matching selectedCategory.
     */
    fun filterByCategory(category: String?)
    fun trackSwipe(label: String)
}
