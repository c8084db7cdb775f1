/*
 * Wraps a nullable ToolsStatsResponse as the single response field of a payload.
 */
package net.wellavik.data.network.models.homescreen

data class ToolsStatsData(
    val response: ToolsStatsResponse?
)
