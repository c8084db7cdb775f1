package net.wellavik.domain.homescreen.toolsstats

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

/**
 * Items are empty and tracking null when the response is missing.
 */
data class ToolsStatsEntity(
    val items: List<ToolsStatsItemEntity>,
    val cardShowTracking: GoogleAnalyticsEvent?, //tracking parameters used on card show
)
