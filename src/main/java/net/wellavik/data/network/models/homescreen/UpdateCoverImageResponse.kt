/*
 * Wraps a single non-null string field, img, as an immutable value.
 */
package net.wellavik.data.network.models.homescreen

data class UpdateCoverImageResponse(
    val img: String
)
