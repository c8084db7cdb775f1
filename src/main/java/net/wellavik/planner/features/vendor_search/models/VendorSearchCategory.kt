/*
 * A category with a numeric id and a name, where icon and url default to empty strings.
 */
package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

@Keep
data class VendorSearchCategory(
    val categoryId: Int,
    val name: String,
    val icon: String = "",
    val url: String = ""
)
