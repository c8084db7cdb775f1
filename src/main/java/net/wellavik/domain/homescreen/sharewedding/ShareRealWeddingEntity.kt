/*
 * Holds the share-real-wedding card's texts, two background variants, button link and optional
 * show tracking; as a data class it compares by value.
 */
package net.wellavik.domain.homescreen.sharewedding

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class ShareRealWeddingEntity(
    val title: String,
    val description: String,
    val backgroundOriginal: String,
    val backgroundRetina: String,
    val buttonText: String,
    val buttonUrl: String,
    val cardShowTracking: GoogleAnalyticsEvent?
)
