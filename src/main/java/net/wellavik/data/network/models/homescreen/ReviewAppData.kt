/*
 * Envelope for the app review card; both yes and no buttons are LinkData, so each carries its own
 * tracking.
 */
package net.wellavik.data.network.models.homescreen

data class ReviewAppData(val response: Response?) {
    class Response(
        val mainTitle: String?,
        val title: String?,
        val description: String?,
        val iconURL: String?,
        val noReviewButton: LinkData?,
        val yesReviewButton: LinkData?
    ) : CardData()
}
