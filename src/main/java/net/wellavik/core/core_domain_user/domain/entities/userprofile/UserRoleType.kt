/*
 * Maps each role to a numeric string code; no entry uses "7".
 */
package net.wellavik.core.core_domain_user.domain.entities.userprofile

enum class UserRoleType(val value: String) {
    BRIDE("1"),
    GROOM("2"),
    RELATIVES("3"),
    GUESTS("4"),
    PROFESSIONALS("5"),
    PRESS("6"),
    OTHER("8")
}
