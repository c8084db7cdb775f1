/*
 * Drives a form that adds, renames and deletes guest lists for one wedding and publishes each step
 * as a view state. Each operation records itself as the retry action and emits a loading state. It
 * then runs its use case on the IO scheduler and, back on the main scheduler, publishes either a
 * content event describing the change or an error. Errors pass through convertError, which
 * replaces three known use case errors with form errors and returns any other response unchanged.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import net.wellavik.core.domain.guest.usecases.addlist.AddListError
import net.wellavik.core.domain.guest.usecases.addlist.AddListUseCase
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListError
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCase
import net.wellavik.core.domain.guest.usecases.editlist.EditListError
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.ui.views.basicinputform.BasicInputError
import net.wellavik.planner.ui.views.basicinputform.BasicInputState

/**
 * weddingId is fixed for the life of the instance and is sent with every add, edit and delete
 * call.
 */
class GuestListViewModel(
    private val weddingId: Int,
    private val addListUC: AddListUseCase,
    private val editListUC: EditListUseCase,
    private val deleteListUC: DeleteListUseCase
) : ViewModel(), GuestListForm, RxDisposable by RxDisposableImpl() {
    /**
     * Holds the last operation started, with its arguments. It stays null until one starts, so
     * onRetry before that does nothing.
     */
    private var retryAction: (() -> Unit)? = null
    override val viewState: MutableLiveData<ConsumableEvent<ViewState>> by lazy {
        MutableLiveData<ConsumableEvent<ViewState>>()
    }

    /**
     * This sets the LiveData value directly, so it must run on the main thread, which is why each
     * stream observes on the main scheduler.
     */
    private fun setContentState(content: Any) {
        viewState.value = ConsumableEvent(ViewState.Content(content))
    }

    private fun setErrorState(error: Throwable) {
        viewState.value = ConsumableEvent(ViewState.Error(error))
    }

    /**
     * Loading is published as content carrying BasicInputState.LoadingState, not as a separate
     * ViewState kind.
     */
    private fun setLoadingState() = setContentState(BasicInputState.LoadingState)

    override fun createItem(entityName: String) {
        // This is recorded before the call, so a retry after a failure repeats this add with the
        // same name.
        retryAction = { createItem(entityName) }
        setLoadingState()

        // The subscriber takes only success values, so the stream must not terminate with an
        // error. Every outcome reaches the subscriber as a Failure or Success result.
        addListUC.addList(weddingId, entityName, GuestList::class)
            // Unexpected stream errors are turned into a failed result
            .onErrorResumeNext { exception: Throwable -> Single.just(Failure(ErrorResponse.Unexpected(exception))) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> setErrorState(convertError(result.error))
                    is Success -> setContentState(
                        BasicInputState.EntityAdded(result.value.id, result.value.name)
                    )
                }
            }
            .addTo(disposables)
    }

    override fun removeItem(entityId: Int) {
        retryAction = { removeItem(entityId) }
        setLoadingState()

        // Delete takes weddingId before entityId. The removed state reports the requested entityId
        // because the result value is not read.
        deleteListUC.deleteFromList(weddingId, entityId)
            .onErrorResumeNext { exception: Throwable -> Single.just(Failure(ErrorResponse.Unexpected(exception))) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> setErrorState(convertError(result.error))
                    is Success -> setContentState(BasicInputState.EntityRemoved(entityId))
                }
            }
            .addTo(disposables)
    }

    override fun updateItem(entityId: Int, entityName: String) {
        retryAction = { updateItem(entityId, entityName) }
        setLoadingState()

        // Edit takes entityId before weddingId. The updated state uses the id and name returned in
        // the result.
        editListUC.execute(entityId, weddingId, entityName, GuestList::class)
            .onErrorResumeNext { exception: Throwable -> Single.just(Failure(ErrorResponse.Unexpected(exception))) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> setErrorState(convertError(result.error))
                    is Success -> setContentState(
                        BasicInputState.EntityUpdated(result.value.id, result.value.name)
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * Re-runs whichever of the three operations was started last, even if it succeeded.
     */
    override fun onRetry() {
        retryAction?.invoke()
    }

    /**
     * Every subscription from the three operations was added to disposables.
     */
    override fun onCleared() {
        super.onCleared()
        // Disposing the pending streams stops late results from writing to viewState after the
        // view model is cleared.
        disposables.clear()
    }

    // Maps use case errors to the form's own error types
    private fun convertError(response: ErrorResponse): ErrorResponse =
        when (response) {
            is AddListError.WrappedError -> BasicInputError.NetworkFailure()
            is EditListError.CauseError -> BasicInputError.ServerFailure()
            is DeleteListError.CauseError -> BasicInputError.FatalFailure()
            else -> response
        }
}
