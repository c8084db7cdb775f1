/*
 * Holds one recommended vendor for display, with its rating, review count, saved state and
 * optional tracking parameters.
 */
package net.wellavik.domain.homescreen.recommendedvendors

import net.wellavik.domain.common.model.TrackingParamsEntity

data class RecommendedVendorItemEntity(
    val title: String,
    val imageUrl: String,
    val url: String,
    val label: String,
    val isMatch: Boolean,
    val rating: Float,
    val numReviews: Int,
    val saved: Boolean,
    val trackingParams: TrackingParamsEntity?
)
