/*
 * Holds the home-screen review card: the vendor rating range, texts, image and link, a
 * more-vendors link and title, and an optional event for when the card is shown.
 */
package net.wellavik.domain.homescreen.review

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class ReviewEntity(
    val resume: String,
    val reviewVendorMin: Int,
    val reviewVendorMax: Int,
    val title: String,
    val vendor: String,
    val reviewTitle: String,
    val image: String,
    val link: String,
    val legendTitle: String,
    val legend: String,
    val moreVendorsURL: String,
    val mainTitle: String,
    val moreVendorsTitle: String,
    val cardShowTracking: GoogleAnalyticsEvent?
)
