/*
 * Small nullable models around vendor search results: click tracking, review stats, suggestion
 * buttons and nearby suggestions, plus the name search envelope.
 */
package net.wellavik.data.network.models.vendors

data class ProvidersTrackingParams(val click: Click? = null)

data class ProvidersVendorReview(
    val showStarsInResultsList: Boolean? = null,
    val reviewsVisibleForVendor: Boolean? = null,
    val reviewsRatio: Float? = null,
    val numReviews: Int? = null
)

data class ProvidersSuggestButton(val title: String? = null, val url: String? = null)

data class ProvidersSuggestNearItem(val title: String? = null, val counter: Int? = null, val url: String? = null)

/**
 * Vendors of a name search, in the directory's envelope.
 */
data class ProvidersVendorsData(val response: Response) {
    /**
     * results is nullable even though the envelope's response is not, so readers check the list
     * before use.
     */
    data class Response(val results: List<ProvidersVendor>?)
}
