/*
 * Models a guest row for the contact list, with a mutable email that can become an input form
 * item.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow
import net.wellavik.planner.ui.views.basicinputform.BasicInputItem

@Keep
data class RSVPGuest(
        val id: Int,
        val name: String,
        val lastName: String,
        var email: String) : ContactAgendaRow.ContactRow() {

    override fun fullName(): String {
        return "$name $lastName"
    }

    /**
     * The email goes into the item's name, so a form shows and edits the address under the guest's
     * own id.
     */
    fun toEmailFormEntity(): EmailFormEntity {
        return EmailFormEntity(id, email)
    }

    @Keep
    class EmailFormEntity(override val id: Int, override val name: String) : BasicInputItem
}
