/*
 * Converts network guests data into domain entities. Every missing text or URL becomes an empty
 * string, so only the two tracking fields can be null. toGuestsEntity reads the nested response
 * and passes each item to toItemEntity.
 */
package net.wellavik.domain.homescreen.guest

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.GuestsData
import net.wellavik.data.network.models.homescreen.GuestsItemData
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * A null response gives an entity with all strings empty, an empty items list and both tracking
 * fields null. cardShowTracking is null whenever the response, its trackingParams or show is null.
 */
fun GuestsData.toGuestsEntity(): GuestsAppEntity {
    return GuestsAppEntity(
        title = response?.title ?: "",
        boldDescription = response?.boldDescription ?: "",
        description = response?.description ?: "",
        originalImageUrl = response?.background?.original ?: "",
        retinaImageUrl = response?.background?.retina ?: "",
        linkTitle = response?.link?.title ?: "",
        linkUrl = response?.link?.url ?: "",
        linkClickTracking = response?.link?.trackingParams?.toTrackingParamsEntity(),
        items = response?.items?.map { it.toItemEntity() } ?: arrayListOf(),
        cardShowTracking = response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
    )
}

/**
 * Each null item field becomes an empty string.
 */
fun GuestsItemData.toItemEntity(): GuestsAppItemEntity {
    return GuestsAppItemEntity(
        url = url ?: "",
        appLink = appLink ?: ""
    )
}
