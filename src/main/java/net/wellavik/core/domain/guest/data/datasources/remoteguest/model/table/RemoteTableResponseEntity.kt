/*
 * Bundles a remote table with its items and custom table types; items and types already use domain
 * classes, and only table stays remote.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table

import net.wellavik.core.domain.guest.domain.entities.table.CustomTableTypeEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableItemEntity

data class RemoteTableResponseEntity(
    val table: RemoteTableEntity? = null,
    val tableItemList: List<TableItemEntity>? = null,
    val customTableTypeList: List<CustomTableTypeEntity>? = null
)
