/*
 * A button's title and url, both required, with optional TrackingParamsData.
 */
package net.wellavik.data.network.models.homescreen

data class RecommendedVendorButtonData(
    val title: String,
    val url: String,
    val trackingParams: TrackingParamsData?
)
