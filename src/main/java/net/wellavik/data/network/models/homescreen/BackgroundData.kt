/*
 * Gson model pairing a background value with its 2x variant, both nullable.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

data class BackgroundData(
    @SerializedName("background")
    val original: String?,
    @SerializedName("background_2x")
    val retina: String?
)
