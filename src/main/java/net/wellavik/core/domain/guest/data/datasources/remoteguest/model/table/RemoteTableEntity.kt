/*
 * A table's id, name, size, string type and optional custom type, all defaulting to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table

import net.wellavik.core.domain.guest.domain.entities.table.CustomTableTypeEntity

data class RemoteTableEntity(
    val customType: CustomTableTypeEntity? = null,
    val id: Int? = null,
    val name: String? = null,
    val size: Int? = null,
    val type: String? = null
)
