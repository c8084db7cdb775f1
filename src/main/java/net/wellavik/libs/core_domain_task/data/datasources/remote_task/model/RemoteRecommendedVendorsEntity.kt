/*
 * The recommended-vendors box as the server sends it: texts, a button, category chips and vendor
 * cards.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.JsonElement
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

/**
 * The trackingParams fields here and in both nested types are kept as raw Gson JsonElement, so
 * whatever JSON shape the server sends passes through unparsed.
 */
data class RemoteRecommendedVendorsEntity(
    val title: String?,
    val subtitle: String?,
    val button: RemoteImageOrButtonEntity?,
    val categories: List<VendorCategory>?,
    val items: List<VendorItem>?,
    val trackingParams: JsonElement?
) {
    data class VendorCategory(
        val title: String?,
        val categoryId: String?,
        val thumbnailId: String?,
        val trackingParams: JsonElement?
    )

    /**
     * The match value is a string, the rating a Float and the review count an Int.
     */
    data class VendorItem(
        val title: String?,
        val image: String?,
        val url: String?,
        val location: String?,
        val match: String?,
        val rating: Float?,
        val numOfReviews: Int?,
        val trackingParams: JsonElement?
    )
}
