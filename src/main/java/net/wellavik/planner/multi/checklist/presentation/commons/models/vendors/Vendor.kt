/*
 * Holds a vendor's listing: numeric id, float rating, review count, and image and page links as
 * strings.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models.vendors

import androidx.annotation.Keep

@Keep
data class Vendor(
    val id: Int,
    val name: String,
    val numOfReviews: Int,
    val rate: Float,
    val location: String,
    val imageUrl: String,
    val url: String,
)
