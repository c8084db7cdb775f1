/*
 * Maps RegistryData to RegistryEntity, turning any missing nullable value into an empty string.
 */
package net.wellavik.domain.homescreen.registry

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.RegistryData

/**
 * Each read of this property builds a new entity. A null response gives empty strings and a null
 * cardShowTracking, because convert runs only when show is non-null.
 */
val RegistryData.toEntity: RegistryEntity
    get() = RegistryEntity(
        title = response?.title ?: "",
        subtitle = response?.description ?: "",
        buttonText = response?.link?.title ?: "",
        url = response?.link?.url ?: "",
        backgroundOriginal = response?.background?.original ?: "",
        backgroundRetina = response?.background?.retina ?: "",
        cardShowTracking = response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
    )
