/*
 * Request to import contacts as guests, optionally tied to one event; guests defaults to empty and
 * eventId to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

data class RemoteImportGuestInput(
    val guests: List<ContactInfo> = emptyList(),
    val eventId: Int? = null,
) {
    class ContactInfo(
        val name: String = "",
        val email: String? = null,
        val phone: String? = null,
    )
}
