/*
 * Gson model for a user avatar: name, initial, colour hex, optional photo and an integer userId.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

data class AvatarData(
    @SerializedName("name")
    val name: String?,
    @SerializedName("initial")
    val initial: String?,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("color")
    val colorHex: String,
    @SerializedName("photo")
    val urlPhoto: String?
)
