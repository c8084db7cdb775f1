/*
 * Groups an optional title, options, link and tracking parameters into one immutable value; any of
 * them may be null.
 */
package net.wellavik.data.network.models.homescreen

data class VendorLayerData(
    val title: String?,
    val options: OptionsData?,
    val link: LinkData?,
    val trackingParamsData: TrackingParamsData?
)
