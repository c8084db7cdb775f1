/*
 * Loads an event's menus and publishes them to a selector screen as a LiveData view state.
 * loadItems stores the ids and posts Loading, then fetches on the io scheduler. It turns each
 * FormMenu into a SelectorItemModel marked against the stored selection, and posts Content or
 * Error on the main thread. ErrorMapper folds thrown exceptions into a Failure, and mapError swaps
 * not-found for a selector error. onRetry reuses the ids stored by the last loadItems call.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListError
import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormMenu
import net.wellavik.planner.ui.fragments.selectors.model.SelectorError
import net.wellavik.planner.ui.fragments.selectors.model.SelectorItemModel
import net.wellavik.planner.ui.fragments.selectors.viewmodel.SelectorViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class MenuSelectorViewModel :
    ViewModel(), SelectorViewModel, KoinComponent, RxDisposable by RxDisposableImpl() {

    /**
     * Resolved through Koin on first use, so a definition for it must be registered before
     * loadItems runs.
     */
    private val useCase: GetMenuListUseCase by inject()

    override val viewState: MutableLiveData<ConsumableEvent<ViewState>> by lazy {
        MutableLiveData<ConsumableEvent<ViewState>>()
    }
    private var eventId: Int? = null
    private var selectedId: Int? = null

    override fun loadItems(eventId: Int?, selectedId: Int?) {
        this.eventId = eventId
        this.selectedId = selectedId

        // A null eventId posts an unexpected error without fetching; the null is still stored, so
        // onRetry gives the same error again.
        if (eventId != null) {
            postLoading()
            // The ErrorMapper step turns a thrown error into a Failure value, which the subscribe
            // lambda handles like any other result.
            useCase.fetchLists(eventId, FormMenu::class)
                .onErrorResumeNext(ErrorMapper)
                .subscribeOn(Schedulers.io())
                .map {
                    // Failure is rebuilt because the success type changes from List<FormMenu> to
                    // List<SelectorItemModel>.
                    when (it) {
                        is Failure -> Failure(it.error)
                        is Success -> Success(mapMenuList(it.value))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is Failure -> postError(mapError(it.error))
                        is Success -> postItems(it.value)
                    }
                }
                .addTo(disposables)
        } else {
            postError(ErrorResponse.Unexpected(Throwable("eventId is null")))
        }
    }

    override fun onRetry() {
        // Repeats the last request with the ids stored by loadItems.
        loadItems(eventId, selectedId)
    }

    private fun mapMenuList(list: List<FormMenu>): List<SelectorItemModel> {
        return list.map {
            // With selectedId 3, only the menu with id 3 is marked selected; a null selectedId
            // leaves every item unselected.
            SelectorItemModel(
                id = it.id,
                name = it.name,
                isSelected = selectedId != null && it.id == selectedId
            )
        }
    }

    /**
     * Only NotFound is replaced; other errors, including Unexpected ones from ErrorMapper, pass
     * through unchanged.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse = when (response) {
        is GetMenuListError.NotFound -> SelectorError.CauseError()
        else -> response
    }

    private fun postItems(list: List<SelectorItemModel>) {
        // Setting value directly requires the main thread, which observeOn provides for results.
        viewState.value = ConsumableEvent(ViewState.Content(list))
    }

    private fun postError(response: ErrorResponse) {
        viewState.value = ConsumableEvent(ViewState.Error(response))
    }

    private fun postLoading() {
        viewState.value = ConsumableEvent(ViewState.Loading)
    }

    // Turns an upstream exception into an unexpected Failure result
    private object ErrorMapper : (Throwable) -> SingleSource<out Result<List<FormMenu>, ErrorResponse>> {
        override fun invoke(exception: Throwable): SingleSource<out Result<List<FormMenu>, ErrorResponse>> =
            Single.just(Failure(ErrorResponse.Unexpected(exception)))
    }
}
