/*
 * Maps ShareRealWeddingData into a ShareRealWeddingEntity, replacing each missing string with an
 * empty one and leaving show tracking nullable.
 */
package net.wellavik.domain.homescreen.sharewedding

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.ShareRealWeddingData

val ShareRealWeddingData.toEntity: ShareRealWeddingEntity
    get() {
        val title = response?.title ?: ""
        val description = response?.description ?: ""
        // Both background variants come out empty when background itself is null, not only when
        // their own field is missing.
        val backgroundOriginal = response?.background?.original ?: ""
        val backgroundRetina = response?.background?.retina ?: ""
        val buttonText = response?.button?.title ?: ""
        val buttonUrl = response?.button?.url ?: ""
        // Null if response, trackingParams or show is absent; otherwise convert yields the
        // GoogleAnalyticsEvent.
        val cardShowTracking: GoogleAnalyticsEvent? =
            response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
        return ShareRealWeddingEntity(
            title,
            description,
            backgroundOriginal,
            backgroundRetina,
            buttonText,
            buttonUrl,
            cardShowTracking
        )
    }
