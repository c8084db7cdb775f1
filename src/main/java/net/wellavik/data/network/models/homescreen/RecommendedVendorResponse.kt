/*
 * Groups an optional title, button, category list and item list into one card that subclasses
 * CardData, so it can be passed wherever CardData is accepted.
 */
package net.wellavik.data.network.models.homescreen

data class RecommendedVendorResponse(
    val title: String?,
    val button: RecommendedVendorButtonData?,
    val categories: List<RecommendedVendorCategoryData>?,
    val items: List<RecommendedVendorItemData>?
) : CardData()
