/*
 * Holds one vendor item of the card, where a missing rating becomes -1 and missing numReviews
 * becomes 0.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors

import net.wellavik.domain.common.model.TrackingParamsEntity

data class SearchedVendorItemEntity(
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
