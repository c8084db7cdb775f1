/*
 * Immutable value for a recommended-vendors block: headings, one button, vendor categories and
 * vendor items. The top level, each category and each item carry their own Gson trackingParams as
 * untyped JSON.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

data class RecommendedVendorsEntity(
    val title: String = "",
    val subtitle: String = "",
    val button: ImageOrButtonEntity = ImageOrButtonEntity(),
    val categories: List<VendorCategory> = emptyList(),
    val items: List<VendorItem> = emptyList(),
    val trackingParams: JsonElement = JsonObject()
) {
    data class VendorCategory(
        val title: String,
        val categoryId: String,
        val thumbnailId: String,
        val trackingParams: JsonElement
    )

    data class VendorItem(
        val title: String,
        val image: String,
        val url: String,
        val location: String,
        val match: String,
        val rating: Float,
        val numOfReviews: Int,
        val trackingParams: JsonElement
    )
}
