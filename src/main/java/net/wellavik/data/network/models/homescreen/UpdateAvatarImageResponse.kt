/*
 * Holds img and role as non-null strings, unlike the nullable fields of the other models in this
 * package.
 */
package net.wellavik.data.network.models.homescreen

data class UpdateAvatarImageResponse(val img: String, val role: String)
