/*
 * Immutable group value with id zero and empty name as defaults.
 */
package net.wellavik.core.domain.guest.domain.entities.group

data class GroupEntity(
    val id: Int = 0,
    val name: String = ""
)
