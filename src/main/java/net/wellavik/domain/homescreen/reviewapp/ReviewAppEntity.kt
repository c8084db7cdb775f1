/*
 * Holds the review-app card's texts, icon URL and optional tracking, filled in by the
 * ReviewAppData mapper.
 */
package net.wellavik.domain.homescreen.reviewapp

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.domain.common.model.TrackingParamsEntity

/**
 * Not a data class, so two instances with equal field values are not equal.
 */
class ReviewAppEntity(
    val mainTitle: String,
    val title: String,
    val description: String,
    val iconURL: String,
    val noReviewButtonText: String,
    val yesReviewButtonText: String,
    val noReviewButtonTracking: TrackingParamsEntity?,
    val yesReviewButtonTracking: TrackingParamsEntity?,
    val cardShowTracking: GoogleAnalyticsEvent?
)
