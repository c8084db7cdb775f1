/*
 * Runs two Rx pipelines, fetching postponed-task info and adding postponed tasks, that both report
 * into one viewState LiveData. Each call posts Loading, runs its use case on the IO scheduler,
 * turns Failure results into Error states with screen-specific errors and Success into Content,
 * then sets the state on the main scheduler. Subscriptions go into the delegated disposables and
 * are released in onCleared.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTaskError
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.PostponedTaskInfoError
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.PostponedTaskInfoUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementError
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementState
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model.PostponementTaskInfoResponse

internal open class AddPostponementTasksViewModel(
    private val getPostponedTaskInfoUC: PostponedTaskInfoUseCase,
    private val addPostponedTasksUC: AddPostponedTasksUseCase
) : ViewModel(), PostponementTasksContract, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access and shared by both operations, so whichever finishes last leaves its
     * Loading, Content or Error state here.
     */
    override val viewState: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    override fun createPostponementTasks() {
        // postValue lets this be called from any thread, unlike the direct assignment in
        // subscribe.
        viewState.postValue(ViewState.Loading)
        addPostponedTasksUC.invoke()
            .onErrorResumeNext { exception: Throwable ->
                val error = AddPostponedTaskError.NotAdded(exception)
                // A thrown error becomes a Failure value, so the map below turns it into an Error
                // state and subscribe, which has only a success handler, never receives an error.
                Single.just(Failure(error))
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.toPostponementError())
                    is Success -> ViewState.Content(PostponementState.Added)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    override fun getContent() {
        viewState.postValue(ViewState.Loading)
        getPostponedTaskInfoUC.execute(PostponementTaskInfoResponse::class)
            .onErrorResumeNext { exception: Throwable ->
                val error = PostponedTaskInfoError.PostponedTaskInfoNotFound(exception)
                // Same recovery as the add flow, but the failure is tagged as info not found.
                Single.just(Failure(error))
            }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(result.error.toPostponementError())
                    is Success -> ViewState.Content(PostponementState.Loaded(result.value))
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { viewState.value = it }
            .addTo(disposables)
    }

    /**
     * For example, a NotAdded built from a thrown exception becomes AddError whose cause is that
     * NotAdded itself; errors of any other type pass through unchanged.
     */
    private fun ErrorResponse.toPostponementError(): ErrorResponse =
        when (this) {
            is PostponedTaskInfoError.PostponedTaskInfoNotFound -> PostponementError.FetchError(this)
            is AddPostponedTaskError.NotAdded -> PostponementError.AddError(this)
            else -> this
        }

    override fun onCleared() {
        // Disposes pending subscriptions so no late result is written to viewState after clearing.
        disposables.dispose()
        super.onCleared()
    }
}
