/*
 * Converts a guest list response into domain entities, replacing missing values with empty
 * strings, zero or an empty list, and finds an item by status.
 */
package net.wellavik.domain.homescreen.guestlist

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.GuestListItem
import net.wellavik.data.network.models.homescreen.GuestListResponse
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * Mapper file  [GuestListResponse ] -> [GuestListEntity]
 */
internal fun GuestListResponse.toEntity(): GuestListEntity {
  // A null items list becomes an empty list, and a null background gives two empty URLs; the
  // tracking fields stay null when their source is absent.
  return GuestListEntity(
    title = title.orEmpty(),
    description = description.orEmpty(),
    items = items?.map { it.toItemEntity() }.orEmpty(),
    originalImageUrl = background?.original.orEmpty(),
    retinaImageUrl = background?.retina.orEmpty(),
    linkTitle = link.title.orEmpty(),
    linkUrl = link.url.orEmpty(),
    linkClickTracking = link.trackingParams?.toTrackingParamsEntity(),
    cardShowTracking = trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
  )
}

/**
 * A missing num becomes 0, so an item without a count still shows up with counter 0.
 */
internal fun GuestListItem.toItemEntity(): GuestListItemEntity =
  GuestListItemEntity(
    title = title.orEmpty(),
    counter = num ?: 0,
    type = type.orEmpty()
  )

/**
 * Matches on the type string, so the item with type "pending" is found for PENDING; if several
 * items share that type, the first one in list order wins, and no match gives null.
 */
internal fun GuestListEntity.findItemByStatus(type: GuestStatus): GuestListItemEntity? {
  return items.firstOrNull { it.type == type.value }
}
