/*
 * Holds the registry card's texts, link, two background image variants and an optional tracking
 * event for when the card is shown.
 */
package net.wellavik.domain.homescreen.registry

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class RegistryEntity(
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val url: String,
    val backgroundOriginal: String,
    val backgroundRetina: String,
    val cardShowTracking: GoogleAnalyticsEvent?
)
