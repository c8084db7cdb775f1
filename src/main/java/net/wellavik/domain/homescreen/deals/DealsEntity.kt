/*
 * Models the deals card; every field has a default, so DealsEntity() is an empty card with no
 * items or tracking.
 */
package net.wellavik.domain.homescreen.deals

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class DealsEntity(
    val title: String = "",
    val subtitle: String = "",
    val linkUrl: String = "",
    val linkText: String = "",
    val items: List<DealItemEntity> = mutableListOf(),
    val cardShowTracking: GoogleAnalyticsEvent? = null
)
