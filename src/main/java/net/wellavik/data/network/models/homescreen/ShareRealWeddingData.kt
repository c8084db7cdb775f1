/*
 * Envelope for the share real wedding card; Response adds texts, background and button to
 * CardData.
 */
package net.wellavik.data.network.models.homescreen

data class ShareRealWeddingData(val response: Response?) {
    class Response(
        val title: String?,
        val description: String?,
        val background: BackgroundData?,
        val button: LinkData?
    ) : CardData()
}
