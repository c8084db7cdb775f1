/*
 * Carries the home-screen budget card: its texts, background images, two optional costs, a button,
 * and tracking for button clicks and card display.
 */
package net.wellavik.domain.homescreen.budget

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.domain.common.model.TrackingParamsEntity

data class BudgetEntity(
    val title: String?,
    val backgroundOriginal: String,
    val backgroundRetina: String?,
    val estimatedCost: Cost?,
    val finalCost: Cost?,
    val buttonTitle: String?,
    val buttonUrl: String?,
    val buttonClickTracking: TrackingParamsEntity?,
    val cardShowTracking: GoogleAnalyticsEvent?
) {
    /**
     * A single label and value pair for one cost line.
     */
    data class Cost(val title: String?, val value: String?)
}
