/*
 * Maps the nullable deals network models to entities, using 0, empty strings or an empty list for
 * missing values.
 */
package net.wellavik.domain.homescreen.deals

import com.bravatec.android.lib.base.extensions.convert

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.DealsData
import net.wellavik.data.network.models.homescreen.DealsDataItem

/**
 * A missing id becomes 0, so items without ids all share id 0; isChecked keeps its false default.
 */
fun DealsDataItem.toItemEntity(): DealItemEntity = DealItemEntity(
    id = this.id ?: 0,
    title = this.title ?: "",
    description = this.description ?: "",
    imageUrl = this.image ?: ""
)

/**
 * A null response or item list gives an empty item list, and tracking stays null unless show is
 * present.
 */
fun DealsData.toDealsEntity(): DealsEntity = DealsEntity(
    title = this.response?.title ?: "",
    subtitle = this.response?.description ?: "",
    linkUrl = this.response?.link?.url ?: "",
    linkText = this.response?.link?.title ?: "",
    items = this.response?.items?.map { it.toItemEntity() } ?: mutableListOf(),
    cardShowTracking = this.response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
)
