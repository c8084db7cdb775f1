/*
 * Holds the contest card's text, button link and background images as non-null strings, plus an
 * optional analytics event built from the card's show tracking parameters.
 */
package net.wellavik.domain.homescreen.contest

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class ContestEntity(val title: String,
                         val highlighted: String,
                         val description: String,
                         val buttonText: String,
                         val url: String,
                         val backgroundOriginal: String,
                         val backgroundRetina: String,
                         val cardShowTracking: GoogleAnalyticsEvent?)
