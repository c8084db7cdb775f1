/*
 * Wraps a nullable UpdateAvatarImageResponse as the single response field.
 */
package net.wellavik.data.network.models.homescreen

data class UpdateAvatarImageData(val response: UpdateAvatarImageResponse?)
