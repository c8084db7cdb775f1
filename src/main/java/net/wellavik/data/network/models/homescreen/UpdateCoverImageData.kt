/*
 * Wraps a nullable UpdateCoverImageResponse as the single response field.
 */
package net.wellavik.data.network.models.homescreen

data class UpdateCoverImageData(val response: UpdateCoverImageResponse?)
