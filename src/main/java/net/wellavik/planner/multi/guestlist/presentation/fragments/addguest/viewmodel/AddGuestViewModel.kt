/*
 * Holds the state of a screen that shows guests fetched for an event, grouped under expandable
 * headers, and lets the user filter, select and add them. loadGuests fetches on the IO scheduler,
 * builds the group items, then fills allItems and visibleItems on the main thread and posts a
 * Content state. searchGuests and the selection methods rework visibleItems and post refresh
 * states, while addSelectedGuests sends the selected ids and posts Reset on success. Every change
 * goes through the one stateLiveData, and its Loading value also serves as a guard against
 * starting a second load.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEvent
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEventError
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedUseCase
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GuestsNotAddedError
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestListGroup
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.adapter.GuestGroupItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.AddGuestsResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.GuestsError.DefaultError
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model.GuestListState
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableData
import java.util.Locale

class AddGuestViewModel(
    private val eventId: Int,
    private val getGuestNotAddedToEventListUC: GetGuestsNotAddedUseCase,
    private val addGuestsToEventUC: AddGuestsToEvent
) : ViewModel(), AddGuestsView, Converter, RxDisposable by RxDisposableImpl() {

    /**
     * Created on first access through the function object below; every state setter writes to this
     * one instance.
     */
    private val stateLiveData: MutableLiveData<ViewState> by lazy(ViewStateLiveDataFactory)

    /**
     * allItems keeps every built group, while visibleItems holds the groups currently shown, so
     * that selection and refresh act only on what is on screen.
     */
    private val allItems: MutableList<GuestGroupItem> = mutableListOf()
    private val visibleItems: MutableList<GuestGroupItem> = mutableListOf()
    private var searchActive = false

    override val viewState: MutableLiveData<ViewState> get() = stateLiveData

    override fun loadGuests() {
        // addGuestsToEvent also posts Loading, so a load requested while guests are being added is
        // skipped as well.
        if (isLoading()) {
            return
        }

        postLoading()
        // onErrorResumeNext turns a thrown error into Failure(Unexpected) so subscribe only ever
        // sees a result, and because map runs before observeOn, buildItems works off the main
        // thread.
        getGuestNotAddedToEventListUC.fetchGuestsNotAdded(eventId, AddGuestsResponse::class)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error)
                    is Success -> Success(buildItems(result.value))
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Success -> {
                        // Both lists are replaced rather than appended to, so a retry through
                        // onRetry does not duplicate groups.
                        allItems.clear()
                        allItems.addAll(result.value)

                        visibleItems.clear()
                        visibleItems.addAll(allItems)
                        postState(GuestListState.AllGuests(visibleItems))
                    }
                    is Failure -> postError(toDomainError(result.error))
                }
            }
            .addTo(disposables)
    }

    private fun isLoading() = viewState.value is ViewState.Loading

    override fun searchGuests(text: String) {
        visibleItems.clear()
        // Empty text ends the search; every group gets restoreSubItems because an earlier search
        // may have called setSubItems on it.
        searchActive = text.isNotEmpty()
        when (searchActive) {
            false -> {
                allItems.forEach { it.restoreSubItems() }
                visibleItems.addAll(allItems)
                postState(GuestListState.AllGuests(visibleItems))
            }
            true -> {
                allItems.forEach { item ->
                    item.items.filter {
                        // Case-insensitive substring match in the default locale, taken from each
                        // group's items: "ann" matches "Joanna Berg", and a group with no match is
                        // left out of visibleItems.
                        it.guest.fullName.lowercase(Locale.getDefault())
                            .contains(text.lowercase(Locale.getDefault()))
                    }
                        .also { filteredSubItems ->
                            if (filteredSubItems.isNotEmpty()) {
                                item.setSubItems(filteredSubItems)
                                visibleItems.add(item)
                            }
                        }
                }
                postState(GuestListState.FilteredGuests(visibleItems))
            }
        }
    }

    /**
     * Only sub items of visible groups change, so during a search guests hidden by the filter keep
     * their flag; the cast expects every sub item to be a GuestItem.
     */
    override fun setAllSelected(selected: Boolean) {
        visibleItems.forEach { item ->
            item.subItems.forEach { (it as GuestItem).guest.isSelected = selected }
        }
        postState(GuestListState.RefreshList(visibleItems, true))
    }

    override val isSearchActive: Boolean get() = searchActive

    override fun addSelectedGuests() {
        addGuestsToEvent()
    }

    private fun addGuestsToEvent() {
        // Ids come from allItems, so a guest selected before a search narrowed the list is still
        // sent.
        val guests = getSelectedGuestIds()

        // No isLoading check here, so a repeated call starts another request.
        postLoading()

        addGuestsToEventUC.addGuestsToEvent(eventId, guests)
            .onErrorResumeNext { Single.just(Failure(ErrorResponse.Unexpected(it))) }
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error)
                    is Success -> Success(result.value)
                }
            }
            .observeOn(getMainScheduler())
            .subscribe { result ->
                when (result) {
                    is Success -> {
                        // On success only Reset is posted; allItems and the selection flags stay
                        // as they were.
                        postState(GuestListState.Reset)
                    }
                    is Failure -> postError(toDomainError(result.error))
                }
            }
            .addTo(disposables)
    }

    override fun onRetry() {
        loadGuests()
    }

    override val guestCount: Int get() {
        // Sums subItems over all groups, e.g. groups showing 3 and 2 guests give 5.
        return allItems.fold(0) { acc, item ->
            acc + item.subItems.size
        }
    }

    private fun getSelectedGuestIds(): List<Int> {
        return allItems.flatMap { item ->
            item.items.filter { subItem -> subItem.guest.isSelected }
                .map { guest -> guest.guest.id }
        }
    }

    override fun deselectGuest(guest: Guest) {
        guest.isSelected = false
        postState(GuestListState.RefreshList(visibleItems, true))
    }

    /**
     * NotFound from the fetch becomes Unexpected and CauseError from adding becomes DefaultError;
     * any other error passes through unchanged.
     */
    private fun toDomainError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is GuestsNotAddedError.NotFound -> ErrorResponse.Unexpected(response)
            is AddGuestsToEventError.CauseError -> DefaultError
            else -> response
        }
    }

    private fun postState(state: GuestListState) {
        // Assigning value is LiveData.setValue, which must run on the main thread, which is why
        // the subscriptions observe on the main scheduler first.
        stateLiveData.value = ViewState.Content(state)
    }

    private fun postError(e: Throwable) {
        stateLiveData.value = ViewState.Error(e)
    }

    private fun postLoading() {
        stateLiveData.value = ViewState.Loading
    }

    private fun buildItems(response: AddGuestsResponse): List<GuestGroupItem> {
        // Guests with an empty name are dropped; each item gets a callback that posts
        // RefreshList(visibleItems, false).
        val items = response.guests.filter { it.name.isNotEmpty() }
            .map { guest ->
                GuestItem(guest) {
                    postState(GuestListState.RefreshList(visibleItems, false))
                }
            }
        // One group per response group, with the header count taken from its members; groups with
        // no members are removed, so groups A and B with guests only in A give one item.
        return response.groups.map { group ->
            val groupItems = items.filter { it.guest.groupId == group.id }
            GuestGroupItem(
                headerData = HeaderExpandableData(group.name, groupItems.size),
                items = groupItems
            )
        }
            .filter { it.items.isNotEmpty() }
            .toMutableList()
            .also { result ->
                // Guests without a group are appended under their own header
                items.filter { it.guest.groupId == GuestListGroup.NO_GROUP }
                    .also { noGroupItems ->
                        if (noGroupItems.isNotEmpty()) {
                            // The header gets only a count, and emptyIndex is set to NO_GROUP.
                            result.add(
                                GuestGroupItem(
                                    emptyIndex = GuestListGroup.NO_GROUP,
                                    headerData = HeaderExpandableData(count = noGroupItems.size),
                                    items = noGroupItems
                                )
                            )
                        }
                    }
            }
    }

    /**
     * A named function object, so lazy can take it as its initializer.
     */
    private object ViewStateLiveDataFactory : () -> MutableLiveData<ViewState> {
        override fun invoke() = MutableLiveData<ViewState>()
    }
}
