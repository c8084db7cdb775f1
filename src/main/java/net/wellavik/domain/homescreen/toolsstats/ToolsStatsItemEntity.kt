/*
 * Holds one tools-stats item with non-null strings and a parsed ToolsStatsType.
 */
package net.wellavik.domain.homescreen.toolsstats

data class ToolsStatsItemEntity(
    val title: String,
    val reminder: String,
    val status: String,
    val url: String,
    val type: ToolsStatsType
)
