/*
 * One vendor in SearchedVendorData: display fields, match and saved flags, rating with review
 * count, and tracking.
 */
package net.wellavik.data.network.models.homescreen

data class SearchedVendorItemData(
    val title: String?,
    val image: String?,
    val url: String?,
    val label: String?,
    val isMatch: Boolean?,
    val rating: Float?,
    val numReviews: Int?,
    val saved: Boolean?,
    val trackingParams: TrackingParamsData?
)
