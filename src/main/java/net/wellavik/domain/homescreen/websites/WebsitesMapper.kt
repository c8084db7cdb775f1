/*
 * Converts network websites payloads into domain entities, replacing missing strings with empty
 * ones and unknown status types with EMPTY; toEntity builds the card and delegates links and tiles
 * to the two smaller mappers.
 */
package net.wellavik.domain.homescreen.websites

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.LayoutType
import net.wellavik.data.network.models.homescreen.LinkData
import net.wellavik.data.network.models.homescreen.WebsitesData
import net.wellavik.data.network.models.homescreen.WebsitesDataItem
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * link is always a non-null ItemLink: with no source link its title and url are empty and
 * trackingParams is null. isHorizontal is true only when layout equals the HORIZONTAL value, so a
 * missing layout gives false.
 */
fun WebsitesDataItem.toItemEntity() = WebsiteItemEntity(
    name = name.orEmpty(),
    isHorizontal = layout == LayoutType.HORIZONTAL.value,
    thumbDesktop = thumbDesktop.orEmpty(),
    thumbMobile = thumbMobile.orEmpty(),
    link = WebsiteItemEntity.ItemLink(
        title = link?.title.orEmpty(),
        url = link?.url.orEmpty(),
        trackingParams = link?.trackingParams?.toTrackingParamsEntity(),
    ),
)

fun LinkData.toLinkEntity() = WebsitesEntity.WebsiteLink(title = title, url = url)

/**
 * With a null response every nullable field stays null, texts become empty, isHorizontal is false
 * and status is EMPTY; a type of "step1" yields CUSTOMIZATION.
 */
fun WebsitesData.toEntity() = WebsitesEntity(
    // Unknown or missing step types fall back to EMPTY
    status = response?.type?.let { type ->
        WebsitesEntity.WebsiteStatus.values().firstOrNull { it.step == type }
    } ?: WebsitesEntity.WebsiteStatus.EMPTY,
    templateId = response?.templateId,
    isHorizontal = response?.layout == LayoutType.HORIZONTAL.value,
    title = response?.title.orEmpty(),
    description = response?.description.orEmpty(),
    visitCount = response?.numVisits,
    link = response?.link?.toLinkEntity(),
    editLink = response?.editLink?.toLinkEntity(),
    shareLink = response?.shareLink?.toLinkEntity(),
    thumbDesktop = response?.thumbDesktop,
    thumbMobile = response?.thumbMobile,
    thumbLegacy = response?.thumbLegacy,
    items = response?.items?.map { it.toItemEntity() },
    cardShowTracking = response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class),
)
