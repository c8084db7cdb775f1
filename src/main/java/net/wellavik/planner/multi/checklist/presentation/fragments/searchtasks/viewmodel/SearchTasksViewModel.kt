/*
 * Filters a fixed in-memory task list by title and toggles a task's completion through use cases.
 * Both results go out as ViewState.Content on one lazily created LiveData. searchTasks stores the
 * query, so a failed status change can re-emit the same filtered list. On success,
 * changeTaskStatus flips the shared TaskItem in place, raises taskChanged and may fire the
 * tutorial event. Subscriptions go into the delegated disposables, which onCleared clears.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTaskUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.model.SearchTasksState
import java.util.Locale

open class SearchTasksViewModel(
    private val tasks: List<TaskItem>,
    private val completeTaskUseCase: CompleteTaskUseCase,
    private val incompleteTaskUseCase: IncompleteTaskUseCase,
    private val sharedEvents: EventsStore
) : ViewModel(), SearchTasksContract, RxDisposable by RxDisposableImpl() {
    /**
     * Created on the first getViewState call, so every caller observes the same instance.
     */
    private val viewState: Lazy<MutableLiveData<ViewState>> = lazy { MutableLiveData() }
    /**
     * Last query searched; the failure path re-runs it.
     */
    private var searchQuery = ""
    /**
     * Becomes true only after a successful status change; nothing here resets it.
     */
    private var taskChanged = false

    /**
     * Clearing drops pending use-case subscriptions, so no callback touches state after the view
     * model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    override fun getViewState(): MutableLiveData<ViewState> =
        viewState.value

    /**
     * postValue lets this run off the main thread.
     */
    override fun searchTasks(text: String) {
        searchQuery = text
        val result = filterTasks(text)
        getViewState().postValue(ViewState.Content(SearchTasksState.TasksLoaded(result)))
    }

    override fun hasTaskChanged(): Boolean {
        return taskChanged
    }


    /**
     * Matching ignores case using the default locale. A blank query matches every task because
     * contains("") is true. For example, "Cake" matches the title "Order cake".
     */
    fun filterTasks(query: String): List<TaskItem> {
        val locale = Locale.getDefault()
        return tasks.filter { task ->
            task.title.lowercase(locale).contains(query.lowercase(locale))
        }
    }

    /**
     * An id that matches no task returns without emitting anything.
     */
    override fun changeTaskStatus(idTask: Int) {
        val taskIndex = tasks.indexOfFirst { it.taskId == idTask }
        if (taskIndex < 0) return
        val task = tasks[taskIndex]
        (if (task.isCompleted)
            incompleteTaskUseCase.execute(
                task.taskId
            ) else completeTaskUseCase.execute(task.taskId))
            .onErrorResumeNext { throwable: Throwable ->
                Single.just(Failure(ErrorResponse.Unexpected(throwable)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> {
                        // Re-emit the current results so the list shows the unchanged status
                        searchTasks(searchQuery)
                    }

                    is Success -> {
                        // isCompleted is read before the flip below, so the tutorial event fires
                        // only when a task goes from open to completed.
                        if (!task.isCompleted)
                            sharedEvents.isTutorialDone().value = ConsumableEvent(true)
                        setTaskChanged(true)
                        // Mutates the TaskItem inside tasks, so later searches show the new
                        // status.
                        task.run {
                            isCompleted = !isCompleted
                        }
                        // Direct assignment is used here because results are observed on
                        // getMainScheduler(). The vendor category is null unless showVendorSelector is
                        // set.
                        getViewState().value = ViewState.Content(
                            SearchTasksState.CategorySelected(
                                task.isCompleted, VendorCategory(
                                    task.category.id,
                                    task.category.text,
                                    task.category.icon,
                                    task.category.url
                                ).takeIf { task.showVendorSelector })
                        )
                    }

                    else -> {}
                }
            }
            .addTo(disposables)
    }

    /**
     * Open, so subclasses can intercept the flag change.
     */
    open fun setTaskChanged(newValue: Boolean) {
        taskChanged = newValue
    }
}
