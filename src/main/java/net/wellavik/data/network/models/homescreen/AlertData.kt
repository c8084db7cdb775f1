/*
 * Gson model for an alert. Gson sets fields reflectively, so a missing key can still leave the
 * non-null String fields null.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

data class AlertData(
    @SerializedName(value = "type")
    val type: String,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "subtitle")
    val subtitle: String,
    @SerializedName(value = "url_link")
    val url: String,
    @SerializedName(value = "appearance_delay")
    val appearanceDelay: Long?,
    @SerializedName(value = "image_url")
    val imageUrl: String?
)
