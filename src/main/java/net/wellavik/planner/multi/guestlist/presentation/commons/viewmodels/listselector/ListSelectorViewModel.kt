/*
 * Loads the lists of one event for a selector screen and publishes loading, content or error
 * states through viewState. loadItems stores its arguments and fetches FormList items on an IO
 * thread. Any thrown error becomes a Failure, and each list becomes a SelectorItemModel, marked
 * selected when its id matches the stored one. The outcome is posted on the main thread. onRetry
 * repeats the last request with the stored ids, and onCleared clears pending subscriptions.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsError
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormList
import net.wellavik.planner.ui.fragments.selectors.model.SelectorError
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.viewmodel.SelectorViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ListSelectorViewModel :
    ViewModel(),
    SelectorViewModel,
    KoinComponent,
    RxDisposable by RxDisposableImpl() {

    private val getListOfListsUseCase: GetListOfListsUseCase by inject()
    /**
     * Created lazily on first access; every state posted here is wrapped in a new ConsumableEvent.
     */
    override val viewState: MutableLiveData<ConsumableEvent<ViewState>> by lazy(
        ::MutableLiveData
    )

    /**
     * Kept from the last loadItems call so onRetry can repeat it; selectedListId is also read by
     * toSelectorItems to mark the selected entry.
     */
    private var eventId: Int? = null
    private var selectedListId: Int? = null

    override fun onRetry() {
        loadItems(eventId, selectedListId)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * A null eventId skips the fetch and posts an Unexpected error directly, with no loading state
     * before it.
     */
    override fun loadItems(eventId: Int?, selectedListId: Int?) {
        this.eventId = eventId
        this.selectedListId = selectedListId

        eventId?.let { eventId ->
            showLoading()
            getListOfListsUseCase.fetchLists(eventId, FormList::class)
                .onErrorResumeNext { exception: Throwable ->
                    Single.just<Result<List<FormList>, ErrorResponse>>(
                        Failure(ErrorResponse.Unexpected(cause = exception))
                    )
                }
                .map<Result<List<SelectorItemModel>, ErrorResponse>> { result ->
                    when (result) {
                        is Failure -> Failure(result.error)
                        is Success -> Success(result.value.toSelectorItems())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Failure -> showError(mapError(result.error))
                        is Success -> showContent(result.value)
                    }
                }
                .addTo(disposables)
        } ?: showError(ErrorResponse.Unexpected(cause = Throwable("eventId is null")))
    }

    /**
     * Only an item whose id equals selectedListId is marked selected; with selectedListId 7, ids 3
     * and 7 give false and true, and with null every item is unselected.
     */
    private fun List<FormList>.toSelectorItems(): List<SelectorItemModel> =
        map {
            SelectorItemModel(
                id = it.id,
                name = it.name,
                isSelected = (selectedListId != null && it.id == selectedListId)
            )
        }

    /**
     * NotFound from the use case becomes SelectorError.CauseError; every other error passes
     * through unchanged.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse {
        return if (response is GetListOfListsError.NotFound) {
            SelectorError.CauseError()
        } else {
            response
        }
    }

    private fun showLoading() {
        viewState.value = ConsumableEvent(ViewState.Loading)
    }

    private fun showContent(items: List<SelectorItemModel>) {
        viewState.value = ConsumableEvent(ViewState.Content(items))
    }

    private fun showError(error: ErrorResponse) {
        viewState.value = ConsumableEvent(ViewState.Error(error))
    }
}
