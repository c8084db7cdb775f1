/*
 * Wraps one nullable VendorResponse, so an absent response is simply null here.
 */
package net.wellavik.data.network.models.homescreen

data class VendorData(
        val response: VendorResponse?
)
