/*
 * Runs group create, rename and delete requests through the use cases and reports each stage to
 * the view through viewState. Each public operation first stores itself as retryAction and emits a
 * loading content state. It then subscribes on the IO scheduler and delivers the outcome on the
 * main scheduler, either as an added, updated or removed content state or as a mapped error.
 * Subscriptions accumulate in disposables until onCleared disposes them.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupError
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupUseCase
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupError
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCase
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupError
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.ui.views.basicinputform.BasicInputError
import net.wellavik.planner.ui.views.basicinputform.BasicInputState

class GroupFormViewModel(
    private val addGroupUC: AddGroupUseCase,
    private val editGroupUC: EditGroupUseCase,
    private val deleteGroupUC: DeleteGroupUseCase
) : ViewModel(), GroupFormViewModelBinding, RxDisposable by RxDisposableImpl() {

    /**
     * Holds only the latest operation together with its arguments. It stays null until one of the
     * three operations runs, so onRetry does nothing before then.
     */
    private var retryAction: (() -> Unit)? = null

    /**
     * Every state is wrapped in a ConsumableEvent so each emission can be handled once; the
     * LiveData is created on first access.
     */
    override val viewState: MutableLiveData<ConsumableEvent<ViewState>> by lazy {
        MutableLiveData<ConsumableEvent<ViewState>>()
    }

    override fun updateItem(entityId: Int, entityName: String) {
        retryAction = {
            updateItem(entityId, entityName)
        }
        emitLoading()
        // Any upstream throwable is turned into Failure(Unexpected), so the success-only subscribe
        // lambda receives every outcome as a result value.
        editGroupUC.editGroup(entityId, entityName, GuestGroup::class)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe {
                // On success, the id and name come from the group the use case returns, not from
                // the arguments passed in.
                when (it) {
                    is Failure -> emitError(mapError(it.error))
                    is Success -> emitContent(
                        BasicInputState.EntityUpdated(
                            it.value.id,
                            it.value.name
                        )
                    )
                }
            }.addTo(disposables)
    }

    override fun removeItem(entityId: Int) {
        retryAction = {
            removeItem(entityId)
        }
        emitLoading()
        deleteGroupUC.execute(entityId)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe {
                // The success payload is ignored, and the removal is reported with the entityId
                // that was requested.
                when (it) {
                    is Failure -> emitError(mapError(it.error))
                    is Success -> emitContent(BasicInputState.EntityRemoved(entityId))
                }
            }.addTo(disposables)
    }

    override fun createItem(entityName: String) {
        retryAction = {
            createItem(entityName)
        }
        emitLoading()
        addGroupUC.addGroup(entityName, GuestGroup::class)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe {
                when (it) {
                    is Failure -> emitError(mapError(it.error))
                    is Success -> emitContent(
                        BasicInputState.EntityAdded(
                            it.value.id,
                            it.value.name
                        )
                    )
                }
            }.addTo(disposables)
    }

    private fun emitContent(content: Any) {
        viewState.value = ConsumableEvent(ViewState.Content(content))
    }

    private fun emitError(error: Throwable) {
        viewState.value = ConsumableEvent(
            ViewState.Error(
                error = error
            )
        )
    }

    private fun emitLoading() {
        viewState.value = ConsumableEvent(
            ViewState.Content(
                BasicInputState.LoadingState
            )
        )
    }

    /**
     * Only the three use-case cause errors become form errors. For example,
     * DeleteGroupError.UnderlyingFailure maps to FatalFailure, while an Unexpected response passes
     * through unchanged.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse = when (response) {
        is AddGroupError.CauseError -> BasicInputError.NetworkFailure()
        is EditGroupError.GroupCauseError -> BasicInputError.ServerFailure()
        is DeleteGroupError.UnderlyingFailure -> BasicInputError.FatalFailure()
        else -> response
    }

    /**
     * Replays the stored operation with its original arguments, which emits loading again and
     * stores the same action anew; returns Unit when nothing is stored.
     */
    override fun onRetry() = retryAction?.invoke() ?: Unit

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops subscriptions that are still pending from writing to viewState
        // after the ViewModel is cleared.
        disposables.dispose()
    }

}
