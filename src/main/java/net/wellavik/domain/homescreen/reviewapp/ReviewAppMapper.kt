/*
 * Maps network ReviewAppData into a ReviewAppEntity, turning each missing text into an empty
 * string while the tracking values stay nullable.
 */
package net.wellavik.domain.homescreen.reviewapp

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.ReviewAppData
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * Computed property: each read builds a new entity from the current response.
 */
val ReviewAppData.toEntity: ReviewAppEntity
    get() {
        // A null response yields an entity whose six texts are all empty and whose three tracking
        // values are all null.
        val mainTitle = response?.mainTitle ?: ""
        val title = response?.title ?: ""
        val description = response?.description ?: ""
        val noReviewButtonText = response?.noReviewButton?.title ?: ""
        val yesReviewButtonText = response?.yesReviewButton?.title ?: ""

        val noReviewButtonTracking = response?.noReviewButton?.trackingParams?.toTrackingParamsEntity()
        val yesReviewButtonTracking = response?.yesReviewButton?.trackingParams?.toTrackingParamsEntity()

        val iconURL = response?.iconURL ?: ""
        // Null when response, its trackingParams or show is missing; otherwise convert turns show
        // into a GoogleAnalyticsEvent.
        val cardShowTracking: GoogleAnalyticsEvent? =
            response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
        return ReviewAppEntity(
            mainTitle,
            title,
            description,
            iconURL,
            noReviewButtonText,
            yesReviewButtonText,
            noReviewButtonTracking,
            yesReviewButtonTracking,
            cardShowTracking
        )
    }
