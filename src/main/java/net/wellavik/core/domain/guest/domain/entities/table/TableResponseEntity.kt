/*
 * Groups an optional table with item and custom type lists, which default to empty rather than
 * null.
 */
package net.wellavik.core.domain.guest.domain.entities.table

data class TableResponseEntity(
    val table: TableEntity? = null,
    val tableItemList: List<TableItemEntity> = emptyList(),
    val customTableTypeList: List<CustomTableTypeEntity> = emptyList()
)
