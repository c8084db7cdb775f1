/*
 * Holds an optional title, url and tracking parameters and, unlike the response classes here, does
 * not extend CardData.
 */
package net.wellavik.data.network.models.homescreen

data class SearchData(
    val title: String?,
    val url: String?,
    val trackingParams: TrackingParamsData?
)
