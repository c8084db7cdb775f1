/*
 * Holds an avatar image URL and whether it belongs to the partner.
 */
package net.wellavik.domain.homescreen.profile.model

data class ProfileAvatarImageEntity(
    val imageUrl: String,
    val isPartner: Boolean
)
