/*
 * Defines what the RSVP request screen observes and calls: a view state stream, the full and
 * filtered contact rows, the selected guests, loading and text filtering, and retry handling from
 * RetryListener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface RsvpRequestContract : RetryListener {

	val state: LiveData<ViewState>
	val contacts: List<ContactAgendaRow>
	val filteredContacts: List<ContactAgendaRow>
	val selectedGuests: List<RSVPGuest>

	fun loadGuests()
	fun filterContacts(text: String)
}
