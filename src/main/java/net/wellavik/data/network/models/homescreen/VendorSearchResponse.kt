/*
 * CardData subtype that pairs a nullable list of VendorSearchItemData with an optional bottom
 * LinkData.
 */
package net.wellavik.data.network.models.homescreen

data class VendorSearchResponse(
    val items: List<VendorSearchItemData>?,
    val bottomLink: LinkData?
) : CardData()
