/*
 * A title and URL pair, both empty strings when they are not given.
 */
package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

@Keep
data class Link(
    val title: String = "",
    val url: String = ""
)
