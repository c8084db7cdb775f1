/*
 * Immutable table item with a size, minimum and maximum sizes, and a type, defaulting to zeros and
 * empty.
 */
package net.wellavik.core.domain.guest.domain.entities.table

data class TableItemEntity(
    val maxSize: Int = 0,
    val minSize: Int = 0,
    val size: Int = 0,
    val type: String = ""
)
