/*
 * One search result with a company id, name and location, all required.
 */
package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

@Keep
data class SearchVendorItem(
    val companyId: String,
    val name: String,
    val location: String
)
