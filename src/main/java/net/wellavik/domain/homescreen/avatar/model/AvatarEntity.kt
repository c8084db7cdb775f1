/*
 * Holds the display data for one user avatar; every field may be null.
 */
package net.wellavik.domain.homescreen.avatar.model

data class AvatarEntity(
    val name: String?,
    val initial: String?,
    val userId: Int?,
    val colorHex: String?,
    val urlPhoto: String?
)
