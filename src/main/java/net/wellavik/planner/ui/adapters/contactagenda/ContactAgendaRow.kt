/*
 * Rows of the contact list: a letter header, or a contact whose selection and separator flags can
 * change.
 */
package net.wellavik.planner.ui.adapters.contactagenda

sealed interface ContactAgendaRow {

    data class HeaderRow(val letter: String) : ContactAgendaRow

    abstract class ContactRow(
        var isSelected: Boolean = false,
        var drawSeparator: Boolean = true
    ) : ContactAgendaRow {
        abstract fun fullName(): String
    }

}
