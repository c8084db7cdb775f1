/*
 * Holds the whole searched-vendors card: its title, button URL, category and item lists, and an
 * optional analytics event for showing it.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class SearchedVendorEntity(
    val title: String,
    val actionUrl: String,
    val categories: List<SearchedVendorCategoryEntity>,
    val items: List<SearchedVendorItemEntity>,
    val cardShowTracking: GoogleAnalyticsEvent?
)
