/*
 * Loads the guest list for one event, or the general list when no event id is given. It keeps the
 * result as grouped contact rows plus a filtered copy used for search. Progress, results and
 * errors go out through the state LiveData as Loading, Content or Error. Both loadGuests and
 * filterContacts end in Content(Loaded), which tells the view to re-read contacts,
 * filteredContacts or selectedGuests.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.ViewState
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetGuestListError
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetGuestListUseCase
import net.wellavik.planner.android.managers.rxdisposable.RxDisposable
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableImpl
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.model.RsvpRequestState
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow
import net.wellavik.planner.ui.extensions.groupByInitial

internal open class RsvpRequestViewModel(
	private val eventId: Int?,
	private val getListOfGuestsUseCase: GetGuestListUseCase
) : ViewModel(), RsvpRequestContract, Converter, RxDisposable by RxDisposableImpl() {

	/**
	 * Starts with no value, so the first loadGuests call is not blocked by isLoading.
	 */
	override val state: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

	override val contacts: MutableList<ContactAgendaRow> = mutableListOf()
	override val filteredContacts: MutableList<ContactAgendaRow> = mutableListOf()
	/**
	 * Recomputed on each read from contacts, not filteredContacts, so guests selected and then
	 * hidden by a filter are still returned.
	 */
	override val selectedGuests: List<RSVPGuest>
		get() = contacts.filterIsInstance<RSVPGuest>().filter { it.isSelected }

	/**
	 * Errors thrown by the use case become a Failure, so the subscriber, which has no error
	 * handler, sees every outcome as a response. Work runs on the IO scheduler, and results arrive
	 * on the main one, where LiveData.value may be set.
	 */
	override fun loadGuests() {
		// A second call while a request is in flight, such as a quick retry, is ignored; the
		// Loading state ends only when the response sets Content or Error.
		if (isLoading()) return

		setLoading()

		(eventId?.let { id ->
			getListOfGuestsUseCase.fetchGuestsById(id, RSVPGuest::class)
		} ?: getListOfGuestsUseCase.fetchGuests(RSVPGuest::class))
			.onErrorResumeNext { throwable -> Single.just(Failure(ErrorResponse.Unexpected(throwable))) }
			.subscribeOn(getIoScheduler())
			.observeOn(getMainScheduler())
			.subscribe { response ->
				when (response) {
					is Failure -> setError(response.error.toUnexpectedError())
					is Success -> {
						val guests = response.value.groupByInitial()
						setContacts(guests)
						setContent(RsvpRequestState.Loaded)
					}
				}
			}
			.addTo(disposables)
	}

	override fun filterContacts(text: String) {
		filteredContacts.clear()
		// Header rows pass the first filter but filterIsInstance drops them, so only the matching
		// contacts are regrouped. Searching "an" keeps "Ana Ruiz" and "Jordan Lee", and an empty
		// text matches every contact.
		filteredContacts += contacts.filter { it is ContactAgendaRow.HeaderRow || (it is ContactAgendaRow.ContactRow && it.fullName().contains(text, ignoreCase = true)) }.filterIsInstance<ContactAgendaRow.ContactRow>().groupByInitial()

		setContent(RsvpRequestState.Loaded)
	}

	/**
	 * A retry from the connection error view reloads through the same in-flight guard.
	 */
	override fun onRetry() = loadGuests()

	private fun setContent(content: RsvpRequestState) {
		state.value = ViewState.Content(content)
	}

	private fun setError(error: ErrorResponse) {
		state.value = ViewState.Error(error)
	}

	private fun setLoading() {
		state.value = ViewState.Loading
	}

	private fun isLoading(): Boolean = state.value is ViewState.Loading

	// The use case's generic error is reported as an unexpected one
	private fun ErrorResponse.toUnexpectedError(): ErrorResponse =
		if (this is GetGuestListError.Generic) ErrorResponse.Unexpected(this) else this

	/**
	 * Both lists are replaced together, so a reload drops any active filter and shows the full
	 * list again.
	 */
	private fun setContacts(list: List<ContactAgendaRow>) {
		contacts.clear()
		contacts += list
		filteredContacts.clear()
		filteredContacts += contacts
	}
}
