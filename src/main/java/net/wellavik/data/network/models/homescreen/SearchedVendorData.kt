/*
 * Envelope for the searched vendors card, holding categories and vendor items; Response gets card
 * tracking from CardData.
 */
package net.wellavik.data.network.models.homescreen

data class SearchedVendorData(val response: Response?) {
    class Response(
        val title: String?,
        val button: LinkData?,
        val categories: List<SearchedVendorCategoryData>?,
        val items: List<SearchedVendorItemData>?
    ) : CardData()
}
