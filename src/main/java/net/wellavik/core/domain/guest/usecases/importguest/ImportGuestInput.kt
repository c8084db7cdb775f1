package net.wellavik.core.domain.guest.usecases.importguest

import androidx.annotation.Keep

/**
 * guests: contains a list of ContactInfo to build an imported guest each one
 * eventId: is optional
 * */
@Keep
data class ImportGuestInput(
    val guests: List<ContactInfo>,
    val eventId: Int? = null,
) {
    /**
     * name is required; email and phone may be omitted for a contact.
     */
    @Keep
    class ContactInfo(
        val name: String,
        val email: String = "",
        val phone: String = ""
    )
}
