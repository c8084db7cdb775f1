/*
 * Immutable custom table type that defaults to id -1 and an empty title.
 */
package net.wellavik.core.domain.guest.domain.entities.table

data class CustomTableTypeEntity(
    val id: Int = -1,
    val title: String = ""
)
