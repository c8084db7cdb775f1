/*
 * Flattens the nullable ContestData network response into a ContestEntity, replacing each missing
 * text, link or image field with an empty string.
 */
package net.wellavik.domain.homescreen.contest

import com.bravatec.android.lib.base.extensions.convert

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.ContestData

/**
 * This is a computed property, so each access builds a new entity; a null response yields an
 * entity with all strings empty and null tracking.
 */
val ContestData.toEntity: ContestEntity
    get() {
        val title: String = response?.title ?: ""
        val highlighted: String = response?.highlighted ?: ""
        val description: String = response?.description ?: ""
        val buttonText: String = response?.button?.title ?: ""
        val url: String = response?.button?.url ?: ""
        val backgroundOriginal: String = response?.background?.original ?: ""
        val backgroundRetina: String = response?.background?.retina ?: ""
        // Stays null when the response, trackingParams or show link of the chain is missing.
        val trackImpression: GoogleAnalyticsEvent? =
            response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)

        return ContestEntity(
            title,
            highlighted,
            description,
            buttonText,
            url,
            backgroundOriginal,
            backgroundRetina,
            trackImpression
        )
    }
