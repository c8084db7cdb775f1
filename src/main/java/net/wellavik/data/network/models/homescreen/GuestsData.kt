/*
 * Envelope for a guests card whose Response extends CardData, adding texts, background, link and
 * an item list to the tracking.
 */
package net.wellavik.data.network.models.homescreen

data class GuestsData(val response: Response?) {
    class Response(
        val title: String?,
        val boldDescription: String?,
        val description: String?,
        val background: BackgroundData?,
        val link: LinkData?,
        val items: List<GuestsItemData>?
    ) : CardData()
}
