/*
 * Holds one suggested vendor's display data; trackingParams stays a raw Gson JSON tree rather than
 * typed fields.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models.vendors

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class RecommendedVendor(
    val title: String,
    val image: String,
    val url: String,
    val location: String,
    val match: String,
    val rating: Float,
    val numOfReviews: Int,
    val trackingParams: JsonElement,
)
