/*
 * Basic guest identity record; its id defaults to -1, unlike GroupEntity's 0.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

data class GuestEntity(
    val id: Int = -1,
    val name: String = "",
    val lastName: String = "",
    val email: String = ""

)
