/*
 * Converts network SearchedVendorData and its nested category and item data into domain entities.
 * Missing strings, lists and flags are replaced with defaults, and only the tracking fields stay
 * nullable. toVendorEntity calls the category and item mappers on each list element.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.SearchedVendorCategoryData
import net.wellavik.data.network.models.homescreen.SearchedVendorData
import net.wellavik.data.network.models.homescreen.SearchedVendorItemData
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * A null response gives empty title, URL and lists and a null event; the show parameters go
 * through convert.
 */
fun SearchedVendorData.toVendorEntity(): SearchedVendorEntity = SearchedVendorEntity(
    title = response?.title.orEmpty(),
    actionUrl = response?.button?.url.orEmpty(),
    categories = response?.categories?.map { it.toCategoryEntity() } ?: ArrayList(),
    items = response?.items?.map { it.toItemEntity() } ?: ArrayList(),
    cardShowTracking = response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
)

/**
 * categId becomes categoryId, and each of the six strings defaults to empty.
 */
fun SearchedVendorCategoryData.toCategoryEntity(): SearchedVendorCategoryEntity =
    SearchedVendorCategoryEntity(
        title = title.orEmpty(),
        thumbId = thumbId.orEmpty(),
        categoryId = categId.orEmpty(),
        categoryIcon = categoryIcon.orEmpty(),
        categoryURL = categoryURL.orEmpty(),
        categoryURLTools = categoryURLTools.orEmpty(),
        trackingParams = trackingParams?.toTrackingParamsEntity()
    )

/**
 * Null rating becomes -1f rather than 0, so an absent rating stays distinct from a real one.
 */
fun SearchedVendorItemData.toItemEntity(): SearchedVendorItemEntity =
    SearchedVendorItemEntity(
        title = title.orEmpty(),
        imageUrl = image.orEmpty(),
        url = url.orEmpty(),
        label = label.orEmpty(),
        isMatch = isMatch ?: false,
        rating = rating ?: -1f,
        numReviews = numReviews ?: 0,
        saved = saved ?: false,
        trackingParams = trackingParams?.toTrackingParamsEntity()
    )
