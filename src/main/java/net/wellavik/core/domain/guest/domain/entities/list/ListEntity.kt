/*
 * Immutable list record whose no-argument form has id -1 and an empty name.
 */
package net.wellavik.core.domain.guest.domain.entities.list

data class ListEntity(
    val id: Int = -1,
    val name: String = ""
)
