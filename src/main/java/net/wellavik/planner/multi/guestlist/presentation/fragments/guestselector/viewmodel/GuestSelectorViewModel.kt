/*
 * Backs a guest selection screen. Groups given to setGroups are filtered to those that hold
 * guests, rebuilt collapsed, and scanned so that guests already flagged as selected seed
 * selectedGuests; selectGuest and deselectGuest then adjust that list by id. postGroups publishes
 * the filtered groups, so it must follow setGroups. Removing from the event, deleting and changing
 * status each post Loading, send the selected ids to a use case on the IO scheduler, turn its
 * Result into Content or a mapped Error, and set state on the main thread. onCleared cancels
 * pending requests and clears the selection flags.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel

import androidx.lifecycle.ViewModel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState

import io.reactivex.rxkotlin.addTo

import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestError
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCase
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusUseCase
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.GuestStatusError
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.GuestRemover
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestError
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.child.GuestItem
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model.GuestListError
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.model.GuestSelectorState

class GuestSelectorViewModel(
    eventId: Int?,
    private val deleteGuestUC: DeleteGuestUseCase,
    private val removeGuestFromEventUC: GuestRemover,
    private val editGuestStatusForEventUC: EditGuestStatusUseCase,
) : ViewModel(),
    GuestSelectorActions, RxDisposable by RxDisposableImpl() {

    // Keeps only groups that contain at least one guest and collects the guests already selected in them
    var selectedGroups: List<GuestGroupHeaderItem> = emptyList()
        set(value) {
            // This happens in two passes. The filter drops groups with no GuestItem holding a
            // guest, and null subItems counts as none. Each remaining group is then rebuilt
            // collapsed with only its GuestItems that have a guest. For example, items [guest 1
            // selected, guest 2, null guest] become [1, 2].
            val newValue = filterGroupsWithChildren(
                value.filter { it.subItems?.filterIsInstance<GuestItem>()?.any { item -> item.guest != null } ?: false }
            )
            // This runs on the new list before field is assigned. It only adds to selectedGuests,
            // so guests kept from earlier setGroups calls stay selected.
            addSelectedGuests(newValue)
            field = newValue
        }

    /**
     * The list stays unique by id when it is filled through selectGuest and addSelectedGuests. The
     * three bulk actions read it for the ids they send.
     */
    override val selectedGuests: MutableList<Guest> = mutableListOf()
    /**
     * The LiveData is created on first access. Loading is posted with postValue from any thread,
     * while results are set through value only after observeOn switches to the main thread.
     */
    override val state by lazy(StateLiveDataFactory)
    /**
     * Holds the constructor's eventId. When null, removeSelectedFromEvent and changeSelectedStatus do nothing.
     */
    override val eventId: Int? = eventId

    override fun selectGuest(guest: Guest) {
        guest.isSelected = true
        // Duplicates are judged by id, so a different Guest object with an id already in the list
        // gets its flag set but is not added.
        if (selectedGuests.none { it.id == guest.id }) selectedGuests.add(guest)
    }

    override fun deselectGuest(guest: Guest) {
        guest.isSelected = false
        if (selectedGuests.any { it.id == guest.id }) selectedGuests.remove(guest)
    }

    override fun setGroups(groups: List<GuestGroupHeaderItem>) {
        // Assigning through the selectedGroups setter is what runs the filtering and the seeding
        // of selectedGuests. Call this before postGroups, or postGroups publishes the initial
        // empty list.
        selectedGroups = groups
    }

    override fun postGroups() {
        state.postValue(ViewState.Content(GuestSelectorState.GroupsLoaded(selectedGroups)))
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the held value to null; postValue applies it later on the main thread.
        state.postValue(null)
        // Cancels requests still in flight so their results are not written to state after
        // clearing.
        disposables.clear()
        // Unsets isSelected on every guest left in the groups, so the flag does not stay set on
        // those Guest objects after the screen ends.
        selectedGroups.forEach { group ->
            group.subItems?.filterIsInstance<GuestItem>()?.forEach { it.guest?.isSelected = false }
        }
    }

    private fun filterGroupsWithChildren(groups: List<GuestGroupHeaderItem>): List<GuestGroupHeaderItem> {
        return groups.map { item ->
            val children = item.subItems?.filterIsInstance<GuestItem>()?.filter { it.guest != null }
            GuestGroupHeaderItem(item.guestListGroup, children, isExpanded = false)
        }
    }

    private fun addSelectedGuests(selectedGroups: List<GuestGroupHeaderItem>) {
        selectedGuests.addAll(
            selectedGroups.flatMap { item ->
                item.subItems?.filterIsInstance<GuestItem>()?.filter {
                    val guest = it.guest
                    guest != null && guest.isSelected
                }?.mapNotNull { it.guest } ?: emptyList()
            }.distinctBy { it.id }.filter { guest -> selectedGuests.none { it.id == guest.id } }
        )
    }

    override fun removeSelectedFromEvent() {
        // Runs only with a non-null eventId and at least one selected guest; otherwise nothing is
        // posted.
        eventId?.takeIf { selectedGuests.isNotEmpty() }?.let { targetEventId ->
            state.postValue(ViewState.Loading)
            // Receives the ids of all selected guests. onErrorResumeNext turns an error into a
            // Failure item, so the map below always runs.
            removeGuestFromEventUC
                .invoke(targetEventId, selectedGuests.map { it.id })
                .onErrorResumeNext(RemoveFromEventFailureMapper)
                .subscribeOn(getIoScheduler())
                .map {
                    // Any Success counts, whatever its Boolean, and the state carries the
                    // selectedGuests list itself. A RemovalFailure goes through mapError into
                    // GuestListNotDeleted.
                    when (it) {
                        is Success -> ViewState.Content(GuestSelectorState.DeletedGuests(selectedGuests))
                        is Failure -> ViewState.Error(mapError(it.error))
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { state.value = it }
                .addTo(disposables)
        }
    }

    override fun deleteSelectedGuests() {
        // Unlike the event actions, this needs no eventId and deletes every selected id. An empty
        // selection posts nothing.
        if (selectedGuests.isNotEmpty()) {
            state.postValue(ViewState.Loading)
            deleteGuestUC
                .executeBatch(selectedGuests.map { it.id })
                .onErrorResumeNext(DeleteGuestFailureMapper)
                .subscribeOn(getIoScheduler())
                .map {
                    // Same mapping as removal: Success gives DeletedGuests, and an
                    // UnderlyingFailure becomes GuestListNotDeleted.
                    when (it) {
                        is Success -> ViewState.Content(GuestSelectorState.DeletedGuests(selectedGuests))
                        is Failure -> ViewState.Error(mapError(it.error))
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { state.value = it }
                .addTo(disposables)
        }
    }

    override fun changeSelectedStatus(newStatus: Int) {
        if (selectedGuests.isEmpty()) return
        // Without an eventId nothing is posted, just as with an empty selection.
        eventId?.let { targetEventId ->
            state.postValue(ViewState.Loading)
            editGuestStatusForEventUC
                .updateGuestStatus(targetEventId, selectedGuests.map { it.id }, newStatus)
                .onErrorResumeNext(EditStatusFailureMapper)
                .subscribeOn(getIoScheduler())
                .map {
                    // Success yields Empty. A failure is mapped with newStatus; for example,
                    // status 2 gives GuestListStatusNotChanged(error, 2).
                    when (it) {
                        is Success -> ViewState.Content(GuestSelectorState.Empty)
                        is Failure -> ViewState.Error(mapError(it.error, newStatus))
                    }
                }
                .observeOn(getMainScheduler())
                .subscribe { state.value = it }
                .addTo(disposables)
        }
    }

    /**
     * Chooses the result by error type. int is the requested status, and without it a status error
     * becomes ErrorResponse.Unexpected. Any other type is returned unchanged.
     */
    private fun mapError(throwable: ErrorResponse, int: Int? = null): ErrorResponse {
        return when {
            throwable is DeleteGuestError.UnderlyingFailure ||
                throwable is RemoveGuestError.RemovalFailure ->
                GuestListError.GuestListNotDeleted(throwable)
            throwable is GuestStatusError.GuestStatusCauseError ->
                int?.let { GuestListError.GuestListStatusNotChanged(throwable, it) } ?: ErrorResponse.Unexpected(throwable)
            else -> throwable
        }
    }
}
