/*
 * Holds the fields of a task form and reports each step through one LiveData of ViewState. Setting
 * taskDetail fills the fields, checkValidity reports whether the form can be sent, and saveTask
 * then edits the task or creates a new one. The form-data, create and edit requests share one
 * pattern: they run on the IO scheduler, the mapper objects turn errors into Failure values, and
 * results become Content or Error states set on the main thread. All subscriptions join the shared
 * disposables, which are released in onCleared.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.extensions.toDate
import com.bravatec.android.lib.base.extensions.toDateTime
import io.reactivex.rxkotlin.addTo
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskError
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskError
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataError
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskEvent
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskForm
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskResponse
import java.util.Date
import java.util.concurrent.TimeUnit

open class ManageTaskViewModelImpl(
    private val getNewTaskFormUseCase: GetNewTaskFormDataUseCase,
    private val createNewTaskUseCase: CreateNewTaskUseCase,
    private val editTaskUseCase: EditTaskUseCase
) : ViewModel(), ManageTaskViewModel, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access through LiveDataFactory. postValue lets callers on any thread update
     * it, while stream results are set on the main scheduler.
     */
    override val viewState: MutableLiveData<ViewState> by lazy(LiveDataFactory)

    // Fills the form from the task being edited; ids of 0 or less count as not set
    override var taskDetail: TaskDetail? = null
        set(value) {
            field = value
            // Assigning null clears every form field, because each one is read through value?.
            title = value?.title
            description = value?.description
            date = value?.date?.toDate()
            // For example, a category with id 0 leaves category null, which keeps isValid false
            // until one is picked.
            category = value?.category?.takeIf { it.id > 0 }
            period = value?.period?.takeIf { it.id > 0 }
        }

    override var title: String? = null
    override var date: Date? = null
    override var period: Period? = null
    override var category: Category? = null
    override var description: String? = null

    /**
     * The form needs a title of at least four characters, a category, and a period or a date. For
     * example, the title "Gym" (3 characters) fails even when everything else is set.
     */
    override fun isValid(): Boolean =
        title.orEmpty().length > 3 && (period != null || date != null) && category != null

    override fun checkValidity() = viewState.postValue(ViewState.Content(ManageTaskEvent.Loading(isValid())))

    override fun saveTask() {
        // Loading is posted, and a request made, only for a valid form.
        if (!isValid()) return
        viewState.postValue(ViewState.Loading)

        // isValid has already required a title of more than three characters, so orEmpty here only
        // turns the nullable type into String.
        val title = title.orEmpty()
        // A task with a non-null taskId is edited; a missing taskDetail or a null taskId creates a
        // new task instead.
        taskDetail?.taskId?.let {
            editTask(it, title, description)
        } ?: createTask(title, description)
    }

    override fun getFormData() {
        // Each Result becomes one ViewState: a Success submits the loaded form, and a Failure is
        // mapped to a screen error. Because onErrorResumeNext turns upstream errors into Failure
        // values, the subscriber needs no error callback for them.
        getNewTaskFormUseCase.execute(ManageTaskForm::class)
            .onErrorResumeNext(FormDataErrorMapper)
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Success -> ViewState.Content(ManageTaskEvent.SubmitForm(it.value))
                    is Failure -> ViewState.Error(mapError(it.error))
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    private fun createTask(title: String, description: String?) {
        // The date is sent as a yyyy-MM-dd string built from its millisecond time, or as null when
        // unset. A missing category is sent as id 0.
        createNewTaskUseCase.execute(
            title = title,
            description = description,
            presentAt = date?.time?.toDateTime("yyyy-MM-dd", unit = TimeUnit.MILLISECONDS),
            periodId = period?.id,
            categoryId = category?.id ?: 0,
            returnObject = ManageTaskResponse::class
        ).onErrorResumeNext(CreateTaskErrorMapper)
            .subscribeOn(getIoScheduler())
            .map {
                // A created task is reported with the same EditTask event as an edit, carrying the
                // task from the response.
                when (it) {
                    is Success -> ViewState.Content(ManageTaskEvent.EditTask(it.value.task))
                    is Failure -> ViewState.Error(mapError(it.error))
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    private fun editTask(taskId: Int, title: String, description: String?) {
        // Sends the same fields as createTask plus the id of the edited task; failures arrive as
        // NotUpdatedError before mapping.
        editTaskUseCase.editTask(
            taskId = taskId,
            title = title,
            description = description,
            presentAt = date?.time?.toDateTime("yyyy-MM-dd", unit = TimeUnit.MILLISECONDS),
            periodId = period?.id,
            categoryId = category?.id ?: 0,
            returnObject = ManageTaskResponse::class
        ).onErrorResumeNext(EditTaskErrorMapper)
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Success -> ViewState.Content(ManageTaskEvent.EditTask(it.value.task))
                    is Failure -> ViewState.Error(mapError(it.error))
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * Wraps the three use-case errors made by the mappers in matching ManageTaskError types; any
     * other ErrorResponse passes through unchanged.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is GetNewTaskFormDataError.FormDataNotFound -> ManageTaskError.FormDataNotFound(response)
            is CreateNewTaskError.NotCreated -> ManageTaskError.NotCreated(response)
            is EditTaskError.NotUpdatedError -> ManageTaskError.NotUpdated(response)
            else -> response
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending requests from delivering results to viewState after the view
        // model is cleared.
        disposables.dispose()
    }
}
