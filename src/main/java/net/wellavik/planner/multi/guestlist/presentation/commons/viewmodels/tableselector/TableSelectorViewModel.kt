/*
 * Loads an event's tables and publishes them to a selector screen through a LiveData of view
 * states. loadItems records the event and selected ids and posts Loading. It then fetches
 * FormTable items on the io scheduler and converts them to SelectorItemTable entries that keep
 * size and type. On the main thread it posts either Content or a mapped Error. Failures thrown by
 * the fetch are turned into Failure results by ErrorMapper. onRetry replays loadItems with the
 * recorded ids, so loadItems must have run first to give it an event id.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.tableselector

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

import net.wellavik.core.domain.guest.usecases.gettablelist.TableListError
import net.wellavik.core.domain.guest.usecases.gettablelist.TableListUseCase
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormTable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.SelectorItemTable
import net.wellavik.planner.ui.fragments.selectors.model.SelectorError
import net.wellavik.planner.ui.fragments.selectors.viewmodel.SelectorViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TableSelectorViewModel :
    ViewModel(), SelectorViewModel, KoinComponent, RxDisposable by RxDisposableImpl() {

    /**
     * Injected lazily through Koin; the lookup happens on the first fetch, not at construction.
     */
    private val useCase: TableListUseCase by inject()

    override val viewState: MutableLiveData<ConsumableEvent<ViewState>> by lazy {
        MutableLiveData<ConsumableEvent<ViewState>>()
    }
    private var selectedId: Int? = null
    private var eventId: Int? = null

    override fun loadItems(eventId: Int?, selectedId: Int?) {
        this.eventId = eventId
        this.selectedId = selectedId

        // Without an eventId no request is made and an unexpected error is posted instead;
        // retrying with the stored null repeats this error.
        if (eventId != null) {
            postLoading()
            // Loading is posted before the fetch, so the view sees it ahead of Content or Error.
            useCase.fetchTableList(eventId, FormTable::class)
                .onErrorResumeNext(ErrorMapper)
                .subscribeOn(Schedulers.io())
                .map {
                    // Failure is rewrapped so its type matches the mapped List<SelectorItemTable>
                    // success branch.
                    when (it) {
                        is Failure -> Failure(it.error)
                        is Success -> Success(mapTableList(it.value))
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

    private fun mapTableList(list: List<FormTable>): List<SelectorItemTable> {
        return list.map {
            // isSelected is true only for the table whose id equals selectedId; for example,
            // selectedId 7 marks table 7 only. A null selectedId marks none.
            SelectorItemTable(
                id = it.id,
                name = it.name,
                isSelected = selectedId != null && it.id == selectedId,
                size = it.size,
                type = it.type
            )
        }
    }

    /**
     * TableListNotFound becomes a SelectorError.CauseError; any other error is posted as it
     * arrives.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse = when (response) {
        is TableListError.TableListNotFound -> SelectorError.CauseError()
        else -> response
    }

    private fun postItems(list: List<SelectorItemTable>) {
        viewState.value = ConsumableEvent(ViewState.Content(list))
    }

    private fun postError(response: ErrorResponse) {
        viewState.value = ConsumableEvent(ViewState.Error(response))
    }

    private fun postLoading() {
        viewState.value = ConsumableEvent(ViewState.Loading)
    }

    // Turns an upstream exception into an unexpected Failure result
    private object ErrorMapper : (Throwable) -> SingleSource<out Result<List<FormTable>, ErrorResponse>> {
        /**
         * Emits a Failure wrapping the exception, so the stream ends with a value instead of an
         * error signal.
         */
        override fun invoke(exception: Throwable): SingleSource<out Result<List<FormTable>, ErrorResponse>> =
            Single.just(Failure(ErrorResponse.Unexpected(exception)))
    }
}
