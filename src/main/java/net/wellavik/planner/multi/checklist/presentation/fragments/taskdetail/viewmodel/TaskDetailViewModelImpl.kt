/*
 * Drives the task detail screen by turning user actions into server requests, and their outcomes
 * into ViewState values on one LiveData. Every request goes through the private run helper, which
 * either calls a success callback or posts ViewState.Error built from a TaskDetailError factory.
 * Responses that carry a whole task detail pass through showDetail, which caches them in detail.
 * The status and note changes then edit that cached copy instead of reloading. setTaskId must be
 * called before onRefresh or any change, because every request is sent for taskId, which starts at
 * 0.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribedDealsUseCase
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.GetVendorCategoriesUseCase
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNoteUseCase
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailUseCase
import net.wellavik.libs.core_domain_task.usecases.linkbudget.LinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.linkcategory.LinkCategoryUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailError
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailViewState

/**
 * The task detail screen's view model: loads one task (the id comes through setTaskId) and
 * sends its status, note, related expense, vendor category, deal and delete changes to the server.
 * Each change that the server answers with a task detail posts it as the new Detail state.
 */
class TaskDetailViewModelImpl(
    private val getTaskDetailUC: GetTaskDetailUseCase,
    private val completeTaskUC: CompleteTaskUseCase,
    private val incompleteTaskUC: IncompleteTaskUseCase,
    private val deleteTaskUC: DeleteTaskUseCase,
    private val addNoteUC: AddNoteUseCase,
    private val deleteNoteUC: DeleteNoteUseCase,
    private val linkBudgetUC: LinkBudgetUseCase,
    private val unlinkBudgetUC: UnlinkBudgetUseCase,
    private val linkCategoryUC: LinkCategoryUseCase,
    private val unlinkCategoryUC: UnlinkCategoryUseCase,
    private val vendorCategoriesUC: GetVendorCategoriesUseCase,
    private val subscribeDealsUC: SubscribedDealsUseCase,
    private val analyticsUtils: AnalyticsUtils,
    private val sharedEvents: EventsStore
) : ViewModel(), TaskDetailViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * This is the single stream the screen observes. It is written through value, which LiveData
     * allows only on the main thread, so run hands results to the main scheduler before touching
     * it.
     */
    private val viewState = MutableLiveData<ViewState>()
    /**
     * Stays 0 until setTaskId runs, and any request made earlier is sent with 0.
     */
    private var taskId = 0
    /**
     * Holds the last task detail shown. It is null until the first detail response arrives, and
     * while it is null a successful status or note change posts no new state.
     */
    private var detail: TaskDetailResponse? = null

    /** The task's id, the only position this view model knows of. */
    override val taskPosition: Int get() = taskId
    /**
     * Empty until a detail has loaded.
     */
    override val taskName: String get() = detail?.taskDetail?.title ?: ""

    /**
     * Reads the cached detail, so it reflects a status change only after the server accepted it
     * and changeStatus updated the copy. It is false before any detail loads.
     */
    override fun isCompleted(): Boolean = detail?.taskDetail?.isCompleted ?: false

    override fun getViewState(): LiveData<ViewState> = viewState

    /**
     * Only stores the id and loads nothing, so onRefresh has to follow to fetch the task.
     */
    override fun setTaskId(taskId: Int) {
        this.taskId = taskId
    }

    override fun onRefresh() {
        // Loading is posted before the request goes out. A failure then replaces it with
        // DetailNotFound and a success with Detail, whose response is already typed by the class
        // passed to the use case.
        viewState.value = ViewState.Loading
        run(getTaskDetailUC.getTaskDetail(taskId, TaskDetailResponse::class), TaskDetailError::DetailNotFound) { showDetail(it) }
    }

    override fun completeTask() = changeStatus(true)

    override fun uncompleteTask() = changeStatus(false)

    private fun changeStatus(completed: Boolean) {
        // WaitingTaskStatus carries the target status so the screen can show it at once. If the
        // request fails, an error state follows it; if the request succeeds, Item follows.
        viewState.value = ViewState.Content(TaskDetailViewState.WaitingTaskStatus(completed))
        val request = if (completed) completeTaskUC.execute(taskId) else incompleteTaskUC.execute(taskId)
        run(request, { TaskDetailError.StatusNotChanged(completed, it) }) {
            // The status response itself is not read. The cached detail is edited in place
            // instead, and with no detail loaded the callback stops here.
            val task = detail?.taskDetail ?: return@run
            task.isCompleted = completed
            // A completed task that offers a vendor selector hands its category to the vendor search.
            val vendorCategory = detail?.relatedVendorCategory
                ?.takeIf { completed && task.showVendorSelector }
                ?.let { VendorCategory(it.id, it.title, it.iconName, it.buttonLink.url) }
            // vendorCategory is null when uncompleting, when showVendorSelector is false, or when
            // there is no related vendor category. For example, completing a task with
            // showVendorSelector true and a related category posts Item(true, that category).
            viewState.value = ViewState.Content(TaskDetailViewState.Item(completed, vendorCategory))
        }
    }

    override fun onTaskCompleted() {
        // Posts a one-shot event to the shared events store for whoever observes isTutorialDone.
        // It touches neither the task nor viewState.
        sharedEvents.isTutorialDone().postValue(ConsumableEvent(true))
    }

    override fun onDelete() {
        run(deleteTaskUC.execute(taskId), TaskDetailError::TaskNotDeleted) {
            // Dismissed is posted only after the server confirms the deletion, whereas onClose
            // posts the same state without any request.
            viewState.value = ViewState.Content(TaskDetailViewState.Dismissed)
        }
    }

    override fun onClose() {
        viewState.value = ViewState.Content(TaskDetailViewState.Dismissed)
    }

    override fun saveTextInput(text: String) {
        // The cached note is set from the typed text, not from the server reply, and the screen is
        // redrawn through showDetail.
        run(addNoteUC.addNote(text, taskId), TaskDetailError::NoteNotAdded) { updateNote(text) }
    }

    override fun deleteNote() {
        // A removed note is stored as an empty string, not null.
        run(deleteNoteUC.execute(taskId), TaskDetailError::NoteNotDeleted) { updateNote("") }
    }

    /**
     * Mutates the cached response and reposts it as a new Detail state. It does nothing if no
     * detail has loaded yet.
     */
    private fun updateNote(note: String) {
        detail?.let {
            it.taskDetail.note = note
            showDetail(it)
        }
    }

    override fun linkBudget(expenseId: Int) {
        // Unlike the note and status changes, budget and category links take the server's full
        // task detail as the new cached state.
        run(linkBudgetUC.linkBudget(taskId, expenseId, TaskDetailResponse::class), TaskDetailError::BudgetNotLinked) { showDetail(it) }
    }

    override fun removeBudget() {
        run(unlinkBudgetUC.unlinkBudget(taskId, TaskDetailResponse::class), TaskDetailError::BudgetNotUnlinked) { showDetail(it) }
    }

    override fun selectOption(categoryId: Int) {
        run(linkCategoryUC.linkCategory(taskId, categoryId, TaskDetailResponse::class), TaskDetailError::CategoryNotLinked) { showDetail(it) }
    }

    override fun removeVendor() {
        run(unlinkCategoryUC.unlinkCategory(taskId, TaskDetailResponse::class), TaskDetailError::CategoryNotUnlinked) { showDetail(it) }
    }

    override fun requestVendorCategories() {
        // The list goes to the screen as VendorCategories and leaves the cached detail untouched.
        run(vendorCategoriesUC.getVendorCategories(VendorCategory::class), TaskDetailError::CategoryNotLinked) {
            viewState.value = ViewState.Content(TaskDetailViewState.VendorCategories(it))
        }
    }

    override fun acceptDeal(dealId: Int) {
        // A success posts nothing, so only a failure reaches the screen, as DealNotSubscribed.
        run(subscribeDealsUC.subscribeDeals(dealId), TaskDetailError::DealNotSubscribed) {}
    }

    override fun trackClick(category: String, label: String) {
        // The event is turned into a JavaScript string and sent through the web view tracker. An
        // empty string is dropped without tracking.
        GoogleAnalyticsEvent(category, TRACKING_ACTION_CLICK, label, 1, 0)
            .javascript
            .takeIf { it.isNotEmpty() }?.also { analyticsUtils.trackInWebView(it) }
    }

    private fun showDetail(response: TaskDetailResponse) {
        // Caching here lets later status and note updates edit the latest server copy.
        detail = response
        viewState.value = ViewState.Content(TaskDetailViewState.Detail(response))
    }

    /**
     * Runs a request off the main thread; a failure, thrown or returned, is posted as the given
     * error, a success goes to onSuccess on the main thread.
     */
    private fun <T : Any> run(
        request: Single<out Result<T, ErrorResponse>>,
        error: (Throwable?) -> TaskDetailError,
        onSuccess: (T) -> Unit
    ) {
        // The identity map retypes the result as Result<T, Throwable>, so onErrorReturn can wrap a
        // thrown exception in the same Failure type that carries an ErrorResponse. The
        // subscription joins disposables so that it can be cancelled.
        request
            .map<Result<T, Throwable>> { it }
            .onErrorReturn { Failure(it) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Success -> onSuccess(result.value)
                    is Failure -> viewState.value = ViewState.Error(error(result.error))
                }
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposables cancels any request still running, so no callback writes viewState
        // after the view model is cleared.
        disposables.clear()
    }
}

/**
 * Action name sent with every click event from trackClick.
 */
private const val TRACKING_ACTION_CLICK = "a-click"
