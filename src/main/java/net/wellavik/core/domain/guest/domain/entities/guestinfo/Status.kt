/*
 * Maps each guest reply status to an integer code, zero through two.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

enum class Status(val status: Int) {
    PENDING(0),
    ATTENDING(1),
    DECLINED(2)
}
