/*
 * Holds a single URL, which is an empty string when it is not given.
 */
package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

@Keep
data class SearchVendorAdded(
    val url: String = ""
)
