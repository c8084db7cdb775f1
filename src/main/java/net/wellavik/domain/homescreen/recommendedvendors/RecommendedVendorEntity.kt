/*
 * Describes a recommended vendors card: heading, action link, categories, vendor items and an
 * optional card-shown analytics event.
 */
package net.wellavik.domain.homescreen.recommendedvendors

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class RecommendedVendorEntity(
    val title: String,
    val actionUrl: String,
    val categories: List<RecommendedVendorCategoryEntity>,
    val items: List<RecommendedVendorItemEntity>,
    val cardShowTracking: GoogleAnalyticsEvent?
)
