/*
 * A result list plus a link, defaulting to no items and an empty Link.
 */
package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

@Keep
data class SearchVendorResponse(
    val items: List<SearchVendorItem> = emptyList(),
    val link: Link = Link()
)
