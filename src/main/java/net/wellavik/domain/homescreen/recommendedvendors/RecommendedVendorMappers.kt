/*
 * Extension functions convert network recommended vendor models into domain entities and replace
 * missing optional values with defaults. The card mapper passes each category and item to its own
 * converter and turns the shown-card tracking into an analytics event.
 */
package net.wellavik.domain.homescreen.recommendedvendors

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.RecommendedVendorCategoryData
import net.wellavik.data.network.models.homescreen.RecommendedVendorData
import net.wellavik.data.network.models.homescreen.RecommendedVendorItemData
import net.wellavik.domain.common.model.toTrackingParamsEntity

/**
 * Only the icon and the two URLs may be null here, and they become empty strings; categId feeds
 * categoryId.
 */
fun RecommendedVendorCategoryData.toCategoryEntity() = RecommendedVendorCategoryEntity(
    title = title,
    thumbId = thumbId,
    categoryId = categId,
    categoryIcon = categoryIcon.orEmpty(),
    categoryURL = categoryURL.orEmpty(),
    categoryURLTools = categoryURLTools.orEmpty()
)

/**
 * A null response yields an empty title and link, empty lists and no tracking event.
 */
fun RecommendedVendorData.toRecommendedVendorEntity() = RecommendedVendorEntity(
    title = response?.title.orEmpty(),
    actionUrl = response?.button?.url.orEmpty(),
    categories = response?.categories?.map { it.toCategoryEntity() } ?: arrayListOf(),
    items = response?.items?.map { it.toItemEntity() } ?: arrayListOf(),
    cardShowTracking = response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
)

fun RecommendedVendorItemData.toItemEntity() = RecommendedVendorItemEntity(
    title = title,
    imageUrl = image,
    url = url,
    label = label,
    isMatch = isMatch,
    rating = rating ?: -1F,
    numReviews = numReviews ?: 0,
    saved = saved ?: false,
    trackingParams = trackingParams?.toTrackingParamsEntity()
)
