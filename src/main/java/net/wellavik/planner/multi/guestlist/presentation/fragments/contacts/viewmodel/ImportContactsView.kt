/*
 * Defines the contract for the contact-import screen. It exposes the view state and the rows to
 * show, takes the contacts as a JSON string, filters them by text and imports the selected ones,
 * and it can be told to retry as a RetryListener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel

import androidx.lifecycle.LiveData
import com.bravatec.android.lib.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportedContact
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface ImportContactsView : RetryListener {
    val viewState: LiveData<ViewState>
    val agendaItems: List<ContactAgendaRow>
    val selectedContacts: List<ImportedContact>

    fun loadDeviceContacts(jsonString: String)
    fun filterContacts(text: String)
    fun importSelected()
}
