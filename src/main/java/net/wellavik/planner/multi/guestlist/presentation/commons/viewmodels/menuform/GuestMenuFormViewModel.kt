/*
 * Drives a form that creates, renames and removes menu items for one event, turning each use-case
 * outcome into a ViewState posted on a LiveData. Each action method first stores itself as the
 * retry lambda and posts a loading state. It then runs its use case on the IO scheduler and
 * handles the result on the main scheduler, posting either an entity state or a mapped error. The
 * private mapper objects turn thrown errors into Failure results, so subscribers only ever see
 * Result values. Every subscription is added to disposables, which onCleared disposes.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemError
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemUseCase
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuError
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCase
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.EditMenuItemError
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.EditMenuItemUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.ui.views.basicinputform.BasicInputError
import net.wellavik.planner.ui.views.basicinputform.BasicInputState

class GuestMenuFormViewModel(
    val eventId: Int,
    val addMenuItemToEventUC: AddMenuItemUseCase,
    val editMenuItemToEventUC: EditMenuItemUseCase,
    val deleteMenuItemFromEventUC: DeleteMenuUseCase
) : ViewModel(),
    RxDisposable by RxDisposableImpl(),
    MenuFormViewModel {

    // Last requested action, replayed by onRetry()
    var onRetry: (() -> Unit)? = null
    /**
     * Created on first access; all state changes pass through this single LiveData.
     */
    private val viewStateLiveData by lazy { MutableLiveData<ConsumableEvent<ViewState>>() }

    override val viewState: MutableLiveData<ConsumableEvent<ViewState>> get() = viewStateLiveData

    /**
     * If no action has run yet, the property is null and this returns Unit without doing anything.
     */
    override fun onRetry() = onRetry?.invoke() ?: Unit

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels in-flight use-case calls so their callbacks cannot post to a cleared
        // ViewModel.
        disposables.dispose()
    }

    private fun postContent(content: Any) {
        // Assigning value instead of calling postValue requires the main thread, which is why
        // every result is observed on the main scheduler.
        viewState.value = ConsumableEvent(ViewState.Content(content))
    }

    private fun postError(error: ErrorResponse) {
        viewState.value = ConsumableEvent(ViewState.Error(error))
    }

    fun postLoading() {
        // Loading is sent as Content with a BasicInputState, so the view tells loading apart by
        // the content type, not by a separate ViewState kind.
        viewState.value = ConsumableEvent(ViewState.Content(BasicInputState.LoadingState))
    }

    override fun updateItem(entityId: Int, entityName: String) {
        // The lambda captures the same arguments, so a retry repeats this exact edit and
        // overwrites any earlier retry action.
        onRetry = { updateItem(entityId, entityName) }
        // Posted synchronously on the caller's thread before the request is subscribed, so the
        // view shows loading first.
        postLoading()
        // The posted state uses the id and name returned by the use case, not the arguments passed
        // in.
        editMenuItemToEventUC.execute(entityId, eventId, entityName, GuestMenu::class)
            .onErrorResumeNext { UpdateEntityErrorMapper(it) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> postError(mapError(result.error))
                    is Success -> postContent(
                        BasicInputState.EntityUpdated(
                            entityId = result.value.id,
                            entityName = result.value.name
                        )
                    )
                }
            }
            .addTo(disposables)
    }

    override fun removeItem(entityId: Int) {
        onRetry = { removeItem(entityId) }
        postLoading()
        // Success carries no entity, so the posted removal reuses the requested entityId.
        deleteMenuItemFromEventUC.deleteFromList(eventId, entityId)
            .onErrorResumeNext { RemoveEntityErrorMapper(it) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> postError(mapError(result.error))
                    is Success -> postContent(BasicInputState.EntityRemoved(entityId))
                }
            }
            .addTo(disposables)
    }

    override fun createItem(entityName: String) {
        onRetry = { createItem(entityName) }
        postLoading()
        // GuestMenu::class is passed as the type argument, as in updateItem.
        addMenuItemToEventUC.addMenuItemToEvent(eventId, entityName, GuestMenu::class)
            .onErrorResumeNext { AddEntityErrorMapper(it) }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Failure -> postError(mapError(result.error))
                    is Success -> postContent(
                        BasicInputState.EntityAdded(
                            entityId = result.value.id,
                            entityName = result.value.name
                        )
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * Converts three specific domain errors into form-level failures. For example, an exception
     * thrown by deleteFromList becomes Failure(ErrorResponse.Unexpected) through
     * RemoveEntityErrorMapper; that matches no branch here, so it is posted unchanged.
     */
    private fun mapError(error: ErrorResponse): ErrorResponse =
        when (error) {
            is AddMenuItemError.WrappedError -> BasicInputError.NetworkFailure()
            is EditMenuItemError.MenuItemCauseError -> BasicInputError.ServerFailure()
            is DeleteMenuError.CauseError -> BasicInputError.FatalFailure()
            else -> error
        }

    /**
     * Used by onErrorResumeNext, so an exception from the add stream completes as a Failure value
     * instead of an RxJava error that subscribe has no handler for.
     */
    private object AddEntityErrorMapper :
        (Throwable) -> Single<Result<GuestMenu, ErrorResponse>> {

        override fun invoke(error: Throwable): Single<Result<GuestMenu, ErrorResponse>> {
            return Single.just(
                Failure(
                    ErrorResponse.Unexpected(
                        error
                    )
                )
            )
        }
    }

    /**
     * Typed with Boolean to match the Result type of deleteFromList; otherwise it works the same
     * as the add mapper.
     */
    private object RemoveEntityErrorMapper :
        (Throwable) -> Single<Result<Boolean, ErrorResponse>> {

        override fun invoke(error: Throwable): Single<Result<Boolean, ErrorResponse>> {
            return Single.just(
                Failure(
                    ErrorResponse.Unexpected(
                        error
                    )
                )
            )
        }
    }

    /**
     * Has the same shape as AddEntityErrorMapper, but is kept separate for the edit stream.
     */
    private object UpdateEntityErrorMapper :
        (Throwable) -> Single<Result<GuestMenu, ErrorResponse>> {

        override fun invoke(error: Throwable): Single<Result<GuestMenu, ErrorResponse>> {
            return Single.just(
                Failure(
                    ErrorResponse.Unexpected(
                        error
                    )
                )
            )
        }
    }
}
