/*
 * Lists guests not added to an event plus their groups; each guest may nest related guests
 * recursively.
 */
package net.wellavik.core.domain.guest.domain.entities.event

/**
 * Unlike the nested types, both lists have no defaults and must be supplied.
 */
data class EventGuestsNotAddedEntity(
    val guests: List<Guest>,
    val groups: List<Group>
) {
    data class Guest(
        val id: Int = -1,
        val groupId: Int = -1,
        val listId: Int = -1,
        val menuId: Int = -1,
        val tableId: Int = -1,
        val lastName: String = "",
        val name: String = "",
        val relatedGuests: List<Guest> = emptyList(),
        val status: Int = -1
    )

    data class Group(
        val canEdit: Boolean = false,
        val id: Int = -1,
        val name: String = ""
    )
}
