/*
 * Extends DefaultResponse with one nullable url, so callers must handle a null before using it.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.network.response.DefaultResponse

data class VendorSearchAddData(
    val url: String?
) : DefaultResponse()
