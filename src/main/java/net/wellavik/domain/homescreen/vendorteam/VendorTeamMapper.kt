/*
 * Converts homescreen network vendor models into domain entities for the vendor team card.
 * VendorData.mapVendorTeam is the entry point: it hands off to mapVendorResponse, which maps the
 * nested contest, link and item list through the other extensions. Missing values get defaults,
 * except where the entity field is nullable.
 */
package net.wellavik.domain.homescreen.vendorteam

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.ContestVendorsData
import net.wellavik.data.network.models.homescreen.LinkContestData
import net.wellavik.data.network.models.homescreen.VendorData
import net.wellavik.data.network.models.homescreen.VendorDataItem
import net.wellavik.data.network.models.homescreen.VendorResponse

/**
 * The link stays null when absent; the text passes through unchanged and may be null.
 */
internal fun ContestVendorsData.mapContestVendors() = ContestVendorsEntity(
    text = text,
    link = link?.mapLinkContest()
)

/**
 * Plain field copy; both values may be null.
 */
internal fun LinkContestData.mapLinkContest() = LinkContestEntity(
    title = title,
    url = url
)

/**
 * Without a response, an empty card is returned with no title, zero counts, empty strings and an
 * empty item list.
 */
internal fun VendorData.mapVendorTeam() = response?.mapVendorResponse()
    ?: VendorTeamEntity(
        title = null,
        bookedVendorCount = 0,
        totalVendorCount = 0,
        ctlButtonTitle = "",
        ctlButtonUrl = "",
        items = listOf(),
        contest = null,
        cardShowTracking = null
    )

/**
 * Tracking is built only from trackingParams.show, converted to GoogleAnalyticsEvent; a missing
 * params object or show yields null.
 */
internal fun VendorResponse.mapVendorResponse() = VendorTeamEntity(
    title = title,
    bookedVendorCount = this.hiredVendors?.toInt() ?: 0,
    totalVendorCount = this.totalVendors?.toInt() ?: 0,
    ctlButtonTitle = this.button?.title ?: "",
    ctlButtonUrl = this.button?.url ?: "",
    items = this.items?.map { it.mapVendorItem() } ?: listOf(),
    contest = this.contest?.mapContestVendors(),
    cardShowTracking = this.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
)

/**
 * Called once per element of VendorResponse.items, keeping list order.
 */
internal fun VendorDataItem.mapVendorItem() =
    VendorTeamItemEntity(
        title = name ?: "",
        imageUrl = image ?: "",
        vendorUrl = categoryUrl ?: "",
        editLink = editUrl ?: "",
        removeLink = removeUrl ?: "",
        categoryId = categoryId ?: "",
        categoryIcon = categoryIcon ?: "",
        categoryThumb = categoryThumb ?: "",
        categoryDescription = categoryDescription ?: "",
        categoryUrl = categoryUrl ?: "",
        categoryUrlTools = categoryUrlTools ?: "",
        canAdd = canAdd,
        numFavorites = numFavorites ?: 0
    )
