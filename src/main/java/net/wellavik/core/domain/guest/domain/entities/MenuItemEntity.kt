/*
 * Value holder for a menu item; its defaults are id -1 and an empty name.
 */
package net.wellavik.core.domain.guest.domain.entities

data class MenuItemEntity(
    val id: Int = -1,
    val name: String = ""
)
