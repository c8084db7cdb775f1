/*
 * Maps each gender option to a stored integer id; DEFAULT is 0.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

enum class Gender(val id: Int) {
    DEFAULT(0),
    MAN(1),
    WOMAN(2)
}
