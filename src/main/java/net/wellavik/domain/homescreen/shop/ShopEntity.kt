package net.wellavik.domain.homescreen.shop

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.domain.common.model.TrackingParamsEntity

/**
 * Text fields are never null: the mapper turns missing values into empty strings. Tracking fields
 * stay null when absent.
 */
data class ShopEntity(
    val title: String,
    val description: String,
    val backgroundOriginal: String,
    val backgroundRetina: String,
    val buttonTitle: String,
    val buttonUrl: String,
    val buttonClickTracking: TrackingParamsEntity?, //tracking parameters used on button click
    val cardShowTracking: GoogleAnalyticsEvent?, //tracking parameters used on card show
)
