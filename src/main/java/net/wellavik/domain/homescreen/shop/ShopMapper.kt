/*
 * Flattens the nested, nullable ShopData response into a ShopEntity: each string field becomes an
 * empty string when response, background, button or the value itself is missing along its path.
 * Tracking fields stay null when their source is absent, since ShopEntity declares them nullable.
 */
package net.wellavik.domain.homescreen.shop

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.ShopData
import net.wellavik.domain.common.model.toTrackingParamsEntity

val ShopData.toEntity: ShopEntity
    get() = ShopEntity(
        title = response?.title.orEmpty(),
        description = response?.description.orEmpty(),
        backgroundOriginal = response?.background?.original.orEmpty(),
        backgroundRetina = response?.background?.retina.orEmpty(),
        buttonTitle = response?.button?.title.orEmpty(),
        buttonUrl = response?.button?.url.orEmpty(),
        buttonClickTracking = response?.button?.trackingParams?.toTrackingParamsEntity(),
        cardShowTracking = response?.trackingParams?.convert(GoogleAnalyticsEvent::class)
    )
