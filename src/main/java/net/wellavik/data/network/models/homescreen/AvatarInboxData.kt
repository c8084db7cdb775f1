/*
 * Plain avatar model without Gson annotations; all three fields are nullable.
 */
package net.wellavik.data.network.models.homescreen

data class AvatarInboxData(
    val photoUrl: String?,
    val colorHex: String?,
    val initial: String?
)
