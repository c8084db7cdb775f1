/*
 * Describes one stats entry whose num and total are strings rather than numbers, and extends
 * CardData.
 */
package net.wellavik.data.network.models.homescreen

data class ToolsStatsItem(
    val title: String?,
    val secondaryLabel: String?,
    val url: String?,
    val num: String?,
    val total: String?,
    val label: String?,
    val type: String?
) : CardData()
