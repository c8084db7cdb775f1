/*
 * Envelope for the deals card; Response inherits trackingParams from CardData.
 */
package net.wellavik.data.network.models.homescreen

data class DealsData(val response: Response?) {
    class Response(
        val title: String?,
        val description: String?,
        val link: LinkData?,
        val items: List<DealsDataItem>?
    ) : CardData()
}
