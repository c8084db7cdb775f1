/*
 * Carries a nullable list of ToolsStatsItem entries and itself extends CardData.
 */
package net.wellavik.data.network.models.homescreen

data class ToolsStatsResponse(
    val items: List<ToolsStatsItem>?
) : CardData()
