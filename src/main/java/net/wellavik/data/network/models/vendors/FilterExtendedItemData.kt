/*
 * One option in an extended filter, with a nullable selected state.
 */
package net.wellavik.data.network.models.vendors

data class FilterExtendedItemData(
    val type: String?,
    val title: String?,
    val value: String?,
    val selected: Boolean?
)
