/*
 * Wraps a single RecommendedVendorResponse, which may be null, so callers must check it.
 */
package net.wellavik.data.network.models.homescreen

data class RecommendedVendorData(
    val response: RecommendedVendorResponse?
)
