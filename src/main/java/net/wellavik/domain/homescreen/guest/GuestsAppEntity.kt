/*
 * Holds the guests card content: text, background image URLs in original and retina sizes, a link,
 * the item list, and nullable tracking for link clicks and card display.
 */
package net.wellavik.domain.homescreen.guest

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.domain.common.model.TrackingParamsEntity

data class GuestsAppEntity(
    val title: String,
    val boldDescription: String,
    val description: String,
    val originalImageUrl: String,
    val retinaImageUrl: String,
    val linkTitle: String,
    val linkUrl: String,
    val items: List<GuestsAppItemEntity>,
    val linkClickTracking: TrackingParamsEntity?,
    val cardShowTracking: GoogleAnalyticsEvent?
)
