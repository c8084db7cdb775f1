/*
 * One extended filter with its type, title, new flag and nullable item list.
 */
package net.wellavik.domain.vendors.filters

data class FilterExtendedEntity (
    val type: String?,
    val title: String?,
    val isNew: Boolean?,
    val items: List<FilterExtendedItemEntity>?
)
