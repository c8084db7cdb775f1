/*
 * Keeps the checklist's task groups in one in-memory list and publishes what the screen shows
 * through LiveData: view state, header counts, the status filter, the selected category and the
 * category names. getAllTasks loads tasks on the IO scheduler, maps errors to Failure, stores the
 * response and rebuilds the list. User actions change the list and header right away, then call a
 * use case and reload everything if it fails. Each emitted list is built from that one list by
 * applyStatusFilter, then by filterBySearch when a category is selected. Banner close times are
 * kept in preferences and checked each time postponementBanner is read.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toDate
import com.bravatec.android.lib.base.extensions.toString
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils

import io.reactivex.rxkotlin.addTo

import java.util.Date
import java.util.concurrent.TimeUnit

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.core_domain_task.usecases.changestatustask.ChangeStatusError
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskError
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksError
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.HeaderTaskGroups
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.TaskGroupHeaderItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskFilter
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskGroup
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse

class ChecklistViewModel(
    private val getAllTasksUC: GetAllTasksUseCase,
    private val completeTaskUC: CompleteTaskUseCase,
    private val incompleteTaskUC: IncompleteTaskUseCase,
    private val deleteTaskUC: DeleteTaskUseCase,
    private val analyticsUtils: AnalyticsUtils,
    private val preferencesProvider: PreferencesProvider,
    private val sharedEvents: EventsStore
) : ViewModel(), ChecklistView, RxDisposable by RxDisposableImpl() {

    private val viewStateLiveData by lazy(ViewStateLiveDataFactory)
    private val headerLiveData by lazy(HeaderLiveDataFactory)
    private val categoryNamesLiveData by lazy(CategoryNamesLiveDataFactory)
    private val taskStatusLiveData by lazy(TaskStatusLiveDataFactory)
    /**
     * Backs selectedCategory: the category text matched by filterBySearch, null or empty when no
     * category is chosen.
     */
    private val searchTextLiveData by lazy(SearchTextLiveDataFactory)

    /**
     * Set from the tracking URL of the first successful load.
     */
    override var title: String? = null
    /**
     * True until the first successful load; getAllTasks checks it so the page tracking runs once.
     */
    override var isLoading: Boolean = true

    /**
     * The only list behind groups. updateTasks clears and refills it, and updateTaskState mutates
     * its items in place, so the same object stays shared.
     */
    private val taskList by lazy(EmptyTaskListFactory)

    /**
     * Last successful response, read for the postponement banner and to look up a completed task's
     * category.
     */
    private var currentResponse: TaskResponse? = null

    /**
     * Stores the category in selectedCategory, then emits the groups holding it. A null or empty category emits every
     * group, still limited by the current status filter.
     */
    override fun filterByCategory(category: String?) {
        // Must be set before filtering, because filterBySearch reads selectedCategory.value rather
        // than taking the category as an argument. Category names are not recomputed here.
        selectedCategory.value = category
        if (category.isNullOrEmpty()) {
            emitSearchResults(groups)
        } else {
            emitSearchResults(filterBySearch(groups))
        }
    }

    /**
     * Null until a response has loaded, and null while shouldShowPostponementBanner keeps the
     * banner hidden.
     */
    override val postponementBanner: TaskResponse.PostponementBanner?
        get() = if (shouldShowPostponementBanner(BANNER_DAYS_VISIBLE)) {
            currentResponse?.postponementBanner
        } else null

    override val groups: MutableList<TaskGroupHeaderItem>
        get() = taskList

    override val header: MutableLiveData<Header>
        get() = headerLiveData

    override val viewState: MutableLiveData<ViewState>
        get() = viewStateLiveData

    override val selectedCategory: MutableLiveData<String?>
        get() = searchTextLiveData

    override val taskFilter: MutableLiveData<TaskFilter>
        get() = taskStatusLiveData

    override val categoryNames: MutableLiveData<List<String>>
        get() = categoryNamesLiveData

    override fun filterTasksByStatus(status: TaskFilter) {
        // Set first: applyStatusFilter reads taskFilter.value, so the show method below sees the
        // new status.
        taskFilter.value = status
        // Clears the category filter so the status change shows the whole filtered list. reset = true
        // is passed down with the new list.
        selectedCategory.value = null
        // showTodo, showDone and showAll have the same body; which tasks appear is decided by
        // taskFilter.value, not by the method picked here.
        when (status) {
            TaskFilter.TODO -> showTodo(true)
            TaskFilter.DONE -> showDone(true)
            TaskFilter.ALL -> showAll(true)
        }
    }

    /**
     * Optimistic update: the header count, the item in groups and the emitted list change before
     * the use case runs. Example: with Header(4, 1), completing a task shows Header(4, 2) at once.
     */
    override fun updateTaskStatus(taskId: Int, completed: Boolean) {
        header.updateCompletedCount(isCompleted = completed)
        groups.updateTaskState(taskId, isCompleted = completed)
        emitTaskChanged(groups, taskId)
        // ChangeStatusErrorMapper turns use case errors into
        // Failure(ChangeStatusError.NotChanged), so failures reach doOnSuccess and subscribe as
        // values, not through onError.
        when (completed) {
            true -> completeTaskUC.execute(taskId)
            false -> incompleteTaskUC.execute(taskId)
        }.onErrorResumeNext(ChangeStatusErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // This runs before observeOn(getMainScheduler()), off the main thread, so LiveData is
                // set with postValue. A Failure reloads all tasks so the optimistic change is
                // replaced by server state.
                when (it) {
                    is Failure -> getAllTasks()
                    is Success -> {
                        if (completed) {
                            // Posts to the shared tutorial-done LiveData on each successful
                            // completion, never on un-completion.
                            sharedEvents.isTutorialDone().postValue(ConsumableEvent(true))
                            // Looks in the last response for the first group holding the id. A
                            // missing task or category gives a VendorCategory with id -1 and empty
                            // strings.
                            val taskItem = currentResponse?.taskGroups?.findTaskItemById(taskId = taskId)
                            val category = taskItem?.category
                            val vendor = VendorCategory(
                                category?.id ?: -1,
                                category?.text ?: "",
                                category?.icon ?: "",
                                category?.url ?: ""
                            )
                            // The vendor category is sent only when the task asks for the vendor
                            // selector; otherwise TaskChangeConfirmed carries null.
                            val vendorCategory = if (taskItem?.showVendorSelector == true) {
                                vendor
                            } else null
                            viewState.postValue(
                                ViewState.Content(
                                    ChecklistAction.TaskChangeConfirmed(taskId, completed, vendorCategory)
                                )
                            )
                        }
                    }
                }
            }.observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> postErrorState((result.error as ErrorResponse).toTypedError())
                    is Success -> {
                        // No-op
                    }
                }
            }.addTo(disposables)
    }

    override fun restoreTask(taskId: Int) {
        // Counterpart of markTaskRemoved: the task is un-removed and the total raised.
        // filterTasksByStatus then rebuilds the list, which also clears the category filter.
        header.addTaskToHeader()
        groups.updateTaskState(taskId, isRemoved = false)
        filterTasksByStatus(taskFilter.value ?: TaskFilter.TODO)
    }

    override fun markTaskRemoved(taskId: Int) {
        // Marks the item removed instead of dropping it, so filterByCompletion hides it and
        // restoreTask can bring it back.
        header.removeTaskFromHeader()
        groups.updateTaskState(taskId, isRemoved = true)
        emitTaskRemoved(groups)
    }

    /**
     * This method does not change the header or the list; markTaskRemoved does that. A failure,
     * mapped to Failure(DeleteTaskNotDeleted) by DeleteTaskErrorMapper, reloads all tasks and
     * posts ChecklistResult.NotDeleted.
     */
    override fun deleteTask(taskId: Int) {
        deleteTaskUC.execute(taskId)
            .onErrorResumeNext(DeleteTaskErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                when (it) {
                    is Failure -> getAllTasks()
                    is Success -> {
                        // No-op
                    }
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> postErrorState((result.error as ErrorResponse).toTypedError())
                    is Success -> {
                        // No-op
                    }
                }
            }.addTo(disposables)
    }

    override fun getAllTasks(status: TaskFilter, showLoading: Boolean) {
        // Returns early while the view state holds any Waiting content, even Waiting(false), so
        // repeated calls do not start parallel loads. The state leaves Waiting when a list or an
        // error is posted.
        if (isLoadingStateShown()) return
        postLoadingState(showLoading)
        // updateTasks later reads taskFilter.value to choose which list to show.
        taskFilter.postValue(status)
        // GetAllTasksErrorMapper turns errors into Failure(ErrorResponse.Unexpected), so a failed
        // request arrives in subscribe as a Failure value.
        getAllTasksUC.execute(TaskResponse::class)
            .onErrorResumeNext(GetAllTasksErrorMapper)
            .subscribeOn(getIoScheduler())
            .doOnSuccess {
                // The page view is tracked only once, on the first successful load
                if (it is Success && isLoading) {
                    title = it.value.trackingInfo.url
                    analyticsUtils.trackInWebView(it.value.trackingInfo.javascript)
                    isLoading = false
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> postErrorState((result.error as ErrorResponse).toTypedError())
                    is Success -> {
                        // Kept for postponementBanner and for the task lookup in updateTaskStatus.
                        // A null header or group list becomes zero counts and no groups.
                        currentResponse = result.value
                        currentResponse?.toHeaderTaskGroups()?.let { updateTasks(it) }
                    }
                }
            }.addTo(disposables)
    }

    override fun reloadTasks() {
        getAllTasks()
    }

    override fun onRetry() = reloadTasks()

    /**
     * The first close stores today's date, which hides the banner for BANNER_DAYS_VISIBLE days. A
     * close after a date is already stored sets the permanent flag, which hides it for good.
     */
    override fun closePostponementBanner() {
        val provider = preferencesProvider
        if (provider.contains(PREF_FILE, BANNER_CLOSED_AT)) {
            provider.putBoolean(PREF_FILE, BANNER_CLOSED_PERMANENT, true)
        } else {
            provider.putString(PREF_FILE, BANNER_CLOSED_AT, Date().toString(BANNER_DATE_FORMAT))
        }
    }

    override fun trackClick(category: String, label: String) {
        // The event is sent to the web view only when it yields non-empty JavaScript; otherwise
        // the click is not tracked.
        GoogleAnalyticsEvent(category, TRACKING_ACTION_CLICK, label, 1, 0)
            .javascript
            .takeIf { it.isNotEmpty() }?.also {
                analyticsUtils.trackInWebView(it)
            }
    }

    override fun trackSwipe(label: String) {
        // Works like trackClick, with the checklist category and the swipe action fixed.
        GoogleAnalyticsEvent(TRACKING_CATEGORY_CHECKLIST, TRACKING_ACTION_SWIPE, label, 1, 0)
            .javascript
            .takeIf { it.isNotEmpty() }?.also {
                analyticsUtils.trackInWebView(it)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added with addTo(disposables), so no result is posted after
        // the ViewModel is cleared.
        disposables.clear()
    }

    // The banner shows again once the given days have passed since it was closed, unless closed permanently
    fun shouldShowPostponementBanner(days: Int): Boolean {
        val provider = preferencesProvider
        // No stored date means the banner was never closed, so it shows.
        val closedAt = provider.getString(PREF_FILE, BANNER_CLOSED_AT) ?: return true
        if (!provider.getBoolean(PREF_FILE, BANNER_CLOSED_PERMANENT)) {
            // A stored date that cannot be parsed also shows the banner.
            val closedDate = closedAt.toDate(BANNER_DATE_FORMAT) ?: return true
            // toDays truncates. Example: closed 6 days ago gives 6 >= 5, so the banner shows
            // again; closed 4 days and 23 hours ago gives 4, so it stays hidden.
            if (TimeUnit.MILLISECONDS.toDays(Date().time - closedDate.time) >= days) return true
        }
        // Reached when the banner was closed permanently, or was closed fewer than days ago.
        return false
    }

    /**
     * True for any Waiting action, shown or not. It reads value, so a state posted but not yet
     * dispatched is not seen.
     */
    fun isLoadingStateShown(): Boolean =
        ((viewState.value as? ViewState.Content<*>)?.value as? ChecklistAction.Waiting) != null

    /**
     * postValue lets this run from the IO thread inside the Rx chains.
     */
    fun postLoadingState(show: Boolean) {
        viewState.postValue(ViewState.Content(ChecklistAction.Waiting(show)))
    }

    fun postState(state: ChecklistAction) {
        viewState.postValue(ViewState.Content(state))
    }

    private fun postErrorState(error: ErrorResponse) {
        viewState.postValue(ViewState.Error(error))
    }

    /**
     * Maps use case errors to checklist-specific results; any other ErrorResponse passes through
     * unchanged.
     */
    private fun ErrorResponse.toTypedError(): ErrorResponse = when (this) {
        is GetAllTasksError.TasksNotRetrieved -> ErrorResponse.Unexpected(this)
        is ChangeStatusError.NotChanged -> ChecklistResult.NotChanged(this)
        is DeleteTaskError.DeleteTaskNotDeleted -> ChecklistResult.NotDeleted(this)
        else -> this
    }

    /**
     * A null response, header or group list gives Header(0, 0) and no groups, so a bare response
     * still clears the screen.
     */
    private fun TaskResponse?.toHeaderTaskGroups(): HeaderTaskGroups = HeaderTaskGroups(
        Header(this?.header?.totalTasks ?: 0, this?.header?.completedTasks ?: 0),
        this?.taskGroups?.map { TaskGroupHeaderItem(it) } ?: emptyList()
    )

    /**
     * Runs on the main thread after observeOn, so selectedCategory can be set directly. groups is
     * refilled in place, not replaced, and every load drops the category filter and shows the list
     * with reset false.
     */
    private fun updateTasks(data: HeaderTaskGroups) {
        header.postValue(data.header)
        groups.clear()
        groups.addAll(data.taskGroups)
        selectedCategory.value = null
        // A null filter posts no list.
        when (taskFilter.value) {
            TaskFilter.TODO -> showTodo(false)
            TaskFilter.DONE -> showDone(false)
            TaskFilter.ALL -> showAll(false)
            else -> Unit
        }
    }

    /**
     * With a category selected, only its tasks are posted, and an empty result is posted as is;
     * emitTaskChanged instead falls back to the whole list.
     */
    fun showTodo(reset: Boolean) {
        val list = groups.applyStatusFilter()
        val filtered = (if (!selectedCategory.value.isNullOrEmpty()) list else null)
            ?.let { filterBySearch(it) } ?: list
        // Category names come from the list before the category filter, so every category in the
        // current status view is offered, not only the one selected.
        categoryNames.postValue((list.takeIf { it.isNotEmpty() } ?: filtered).collectCategoryNames())
        postState(ChecklistAction.GroupsFiltered(filtered, reset))
    }

    fun showDone(reset: Boolean) {
        val list = groups.applyStatusFilter()
        val filtered = (if (!selectedCategory.value.isNullOrEmpty()) list else null)
            ?.let { filterBySearch(it) } ?: list
        // If list is empty, filtered is empty too, so the names come out empty either way.
        categoryNames.postValue((list.takeIf { it.isNotEmpty() } ?: filtered).collectCategoryNames())
        postState(ChecklistAction.GroupsFiltered(filtered, reset))
    }

    fun showAll(reset: Boolean) {
        val list = groups.applyStatusFilter()
        val filtered = (if (!selectedCategory.value.isNullOrEmpty()) list else null)
            ?.let { filterBySearch(it) } ?: list
        categoryNames.postValue((list.takeIf { it.isNotEmpty() } ?: filtered).collectCategoryNames())
        postState(ChecklistAction.GroupsFiltered(filtered, reset))
    }

    /**
     * The status filter is applied after the category filter, so a category under DONE only returns
     * completed tasks.
     */
    fun emitSearchResults(groups: List<TaskGroupHeaderItem>) {
        postState(ChecklistAction.TasksFilteredByCategory(groups.applyStatusFilter()))
    }

    fun emitTaskChanged(groups: List<TaskGroupHeaderItem>, taskId: Int) {
        val list = groups.applyStatusFilter()
        var filtered = (if (!selectedCategory.value.isNullOrEmpty()) list else null)
            ?.let { filterBySearch(it) } ?: list
        // Drop the category filter when it no longer matches any task
        if (filtered.isEmpty()) {
            // postValue, so selectedCategory.value keeps the old category until the post is
            // dispatched.
            selectedCategory.postValue(null)
            filtered = list
        }
        categoryNames.postValue((list.takeIf { it.isNotEmpty() } ?: filtered).collectCategoryNames())
        postState(ChecklistAction.TaskChanged(taskId, filtered))
    }

    /**
     * Same rules as emitTaskChanged, posted as TaskDeleted after markTaskRemoved.
     */
    fun emitTaskRemoved(groups: List<TaskGroupHeaderItem>) {
        val list = groups.applyStatusFilter()
        var filtered = (if (!selectedCategory.value.isNullOrEmpty()) list else null)
            ?.let { filterBySearch(it) } ?: list
        // Drop the category filter when it no longer matches any task
        if (filtered.isEmpty()) {
            selectedCategory.postValue(null)
            filtered = list
        }
        categoryNames.postValue((list.takeIf { it.isNotEmpty() } ?: filtered).collectCategoryNames())
        postState(ChecklistAction.TaskDeleted(filtered))
    }

    /**
     * Keeps only items whose category text equals selectedCategory.value and drops groups left
     * empty. The returned groups are new objects but hold the same TaskItem instances, so later
     * updateTaskState calls still reach them.
     */
    fun filterBySearch(
        groups: List<TaskGroupHeaderItem>
    ): MutableList<TaskGroupHeaderItem> = groups.mapNotNull { header ->
        header.taskGroup.let { group ->
            val filteredItems = group.items.filter {
                it.category.text == selectedCategory.value
            }
            if (filteredItems.isNotEmpty()) {
                TaskGroup(
                    title = group.title,
                    subtitle = group.subtitle,
                    toast = group.toast,
                    items = filteredItems
                ).let {
                    TaskGroupHeaderItem(it)
                }
            } else {
                null
            }
        }
    }.toMutableList()

    fun List<TaskGroupHeaderItem>.applyStatusFilter(): MutableList<TaskGroupHeaderItem> =
        when (taskFilter.value) {
            TaskFilter.DONE -> filterByCompletion(true)
            TaskFilter.ALL -> filterByCompletion(filterByStatus = false)
            else -> filterByCompletion()
        }

    fun List<TaskGroupHeaderItem>.filterByCompletion(
        completed: Boolean = false,
        filterByStatus: Boolean = true
    ): MutableList<TaskGroupHeaderItem> =
        this.mapNotNull { header ->
            val filteredItems: Collection<TaskItem> = if (filterByStatus) {
                header.taskGroup.items.filter {
                    it.isCompleted == completed
                }
            } else {
                header.taskGroup.items
            }

            val groupFiltered = filteredItems.filterNot { it.isRemoved }

            if (groupFiltered.isNotEmpty()) {
                TaskGroupHeaderItem(
                    taskGroup = TaskGroup(
                        title = header.taskGroup.title,
                        subtitle = header.taskGroup.subtitle,
                        toast = (if (completed) null else header.taskGroup.toast).orEmpty(),
                        items = groupFiltered
                    )
                )
            } else {
                null
            }
        }.toMutableList()

    /**
     * Returns the first item with the id from the first group that contains it, or null.
     */
    private fun Collection<TaskGroup>.findTaskItemById(
        taskId: Int
    ): TaskItem? = this.find { taskGroup: TaskGroup ->
        taskGroup.items.any { it.taskId == taskId }
    }?.items?.firstOrNull { it.taskId == taskId }

    /**
     * Counts items per category text and orders the names with CategoryCountComparator. Example:
     * texts A, B, B, Other give B (2), then A (1), with Other last.
     */
    fun List<TaskGroupHeaderItem>.collectCategoryNames(): List<String> {
        val countMap = mutableListOf<String>()
        val names = this.flatMap { taskGroupHeaderItem ->
            taskGroupHeaderItem.taskGroup.items.map { taskItem ->
                taskItem.category.text
            }
        }.groupingBy { it }
            .eachCount()
            .toList()
            .sortedWith(CategoryCountComparator)
        names.forEach {
            countMap.add(it.first)
        }
        return countMap
    }

    /**
     * Raises the total by one only when it is already positive; a total of 0 stays 0 and completed
     * is reset to 0. The Header is mutated in place and reposted, and no value means no change.
     */
    fun MutableLiveData<Header>.addTaskToHeader() {
        value?.let {
            if (it.totalTasks > 0) {
                it.totalTasks += 1
            } else {
                it.totalTasks = 0
                it.completedTasks = 0
            }
            postValue(it)
        }
    }

    /**
     * Applies to every item with the id in every group; a null argument leaves that field as it
     * is.
     */
    fun List<TaskGroupHeaderItem>.updateTaskState(
        taskId: Int,
        isCompleted: Boolean? = null,
        isRemoved: Boolean? = null
    ) {
        this.forEach { taskGroupHeaderItem ->
            taskGroupHeaderItem.taskGroup.items
                .filter { it.taskId == taskId }
                .forEach { taskItem ->
                    isCompleted?.let { taskItem.isCompleted = it }
                    isRemoved?.let { taskItem.isRemoved = it }
                }
        }
    }

    /**
     * Example: from Header(4, 1), completing gives (4, 2) and uncompleting gives (4, 0). A total
     * of 0 forces both counts to 0.
     */
    fun MutableLiveData<Header>.updateCompletedCount(isCompleted: Boolean) {
        value?.let {
            if (it.totalTasks > 0) {
                if (isCompleted) {
                    it.completedTasks += 1
                } else {
                    it.completedTasks -= 1
                }
            } else {
                it.totalTasks = 0
                it.completedTasks = 0
            }
            postValue(it)
        }
    }

    /**
     * Lowers only the total; completed is left alone. Example: Header(3, 1) becomes (2, 1) even if
     * the removed task was completed.
     */
    fun MutableLiveData<Header>.removeTaskFromHeader() {
        value?.let {
            if (it.totalTasks > 0) {
                it.totalTasks -= 1
            } else {
                it.totalTasks = 0
                it.completedTasks = 0
            }
            postValue(it)
        }
    }
}

private const val TRACKING_CATEGORY_CHECKLIST = "Checklist"
private const val TRACKING_ACTION_SWIPE = "a-swipe"
private const val TRACKING_ACTION_CLICK = "a-click"

/**
 * Days the banner stays hidden after its first close.
 */
private const val BANNER_DAYS_VISIBLE = 5
/**
 * Preference keys within PREF_FILE: this one holds the close date as text in BANNER_DATE_FORMAT,
 * and the next one holds the permanent flag.
 */
private const val BANNER_CLOSED_AT = "banner_closed_at"
private const val BANNER_CLOSED_PERMANENT = "banner_closed_permanent"
private const val BANNER_DATE_FORMAT = "ddMMMyyyy"
private const val PREF_FILE = "TaskPostponementBanner"
