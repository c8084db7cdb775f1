/*
 * The domain model for the home-screen checklist card: its header link, its task counts, its
 * button, its items, and an optional tracking event sent when the card is shown.
 */
package net.wellavik.domain.homescreen.checklist

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class ChecklistEntity(
    val actionText: String,
    val actionUrl: String,
    val numTotalTasks: Int,
    val numCompletedTasks: Int,
    val buttonText: String,
    var buttonUrl: String,
    val items: List<ChecklistItemEntity>,
    val cardShowTracking: GoogleAnalyticsEvent?
)
