/*
 * Loads one event's guest lists for a settings dialog and deletes lists, reporting each step as a
 * ViewState on one LiveData. Each call posts Loading, runs the use case on the IO scheduler and
 * sets the final state on the main scheduler. A successful delete re-enables deletion and chains
 * into a reload, so the dialog ends on that reload's Content or Error.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListError
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCase
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsError
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingItem

class GuestListDialogViewModel(
        private val eventId: Int,
        getListOfListsUC: GetListOfListsUseCase,
        deleteListUC: DeleteListUseCase
) : ViewModel(),
    ListsDialogViewModelBinding,
    RxDisposable by RxDisposableImpl() {

    private val getListOfListsUseCase = getListOfListsUC
    private val deleteListUseCase = deleteListUC

    private val liveData by lazy { MutableLiveData<ViewState>() }

    var loaded = true
    override var deleteEnabled = true

    override fun getLiveState(): MutableLiveData<ViewState> = liveData

    override fun deleteItem(id: Int) {
        // postValue hands Loading to the main thread, so this can be called from any thread before
        // the request starts.
        liveData.postValue(ViewState.Loading)
        deleteListUseCase.deleteFromList(eventId, id)
            // Unexpected exceptions are turned into a failed result
            .onErrorResumeNext { exception ->
                Single.just<Result<Boolean, ErrorResponse>>(Failure(ErrorResponse.Unexpected(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(getMainScheduler())
            .subscribe {
                // Only a success consumer is given to subscribe; because of the fallback above,
                // every outcome arrives here as Failure or Success.
                when (it) {
                    is Failure -> {
                        liveData.value = ViewState.Error(translateError(it.error))
                    }
                    is Success -> {
                        deleteEnabled = true
                        // Example: deleting list 7 posts Loading, then Loading again from this
                        // reload, and finally Content with the remaining lists or Error.
                        loadLists()
                    }
                }
            }
            .addTo(disposables)
    }

    override fun retry() {
        // Only the load is repeated; a failed delete is not resent.
        loadLists()
    }

    override fun loadLists() {
        liveData.postValue(ViewState.Loading)
        getListOfListsUseCase.fetchLists(eventId, GuestList::class)
                // Unexpected exceptions are turned into a failed result
                .onErrorResumeNext { exception ->
                    Single.just<Result<List<GuestList>, ErrorResponse>>(Failure(ErrorResponse.Unexpected(exception)))
                }
                .subscribeOn(getIoScheduler())
                .map {
                    // This mapping, including building the items, runs on the IO scheduler's
                    // thread since no observeOn precedes it; only the assignment below runs on the
                    // main scheduler.
                    when (it) {
                        is Failure -> ViewState.Error(translateError(it.error))
                        is Success -> ViewState.Content(it.value.toSettingsItems())
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { state -> liveData.value = state }
                .addTo(disposables)
    }

    /**
     * NotFound from the fetch becomes ClearAction and CauseError from the delete becomes
     * ResetAction; any other error is returned unchanged.
     */
    private fun translateError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is GetListOfListsError.NotFound -> EventFormSettingEvent.ClearAction
            is DeleteListError.CauseError -> EventFormSettingEvent.ResetAction
            else -> response
        }
    }

    /**
     * One item per list in the same order, with the list name as title; an empty list gives
     * Content with no items.
     */
    private fun List<GuestList>.toSettingsItems(): List<EventFormSettingItem.StandardItem> =
        map {
            EventFormSettingItem.StandardItem(
                id = it.id,
                title = it.name
            )
        }
}
