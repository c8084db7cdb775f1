/*
 * Defines a contact agenda row parsed from JSON, with the name read from the "name" key and
 * returned by fullName(); email and phone default to empty strings.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow

@Keep
data class ImportedContact(
    @SerializedName("name") private val fullName: String,
    val email: String = "",
    val phone: String = ""
) : ContactAgendaRow.ContactRow() {

    override fun fullName() = fullName
}
