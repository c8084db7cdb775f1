/*
 * One item inside an extended filter, with its value and selected state.
 */
package net.wellavik.domain.vendors.filters

data class FilterExtendedItemEntity(
    val type: String?,
    val title: String?,
    val value: String?,
    val selected: Boolean?
)
