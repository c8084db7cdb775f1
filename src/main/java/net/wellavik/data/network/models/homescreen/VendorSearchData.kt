/*
 * Wraps a nullable VendorSearchResponse in a DefaultResponse, which adds one level that callers
 * must unwrap.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.network.response.DefaultResponse

data class VendorSearchData(
    val results: VendorSearchResponse?
) : DefaultResponse()
