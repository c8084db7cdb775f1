/*
 * Gson model for a call-to-action: text, target URL and background colour, all nullable.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.annotations.SerializedName

data class ActionsData(
    @SerializedName(value = "cta_text")
    val text: String?,
    @SerializedName(value = "cta_url")
    val url: String?,
    @SerializedName(value = "cta_background_color")
    val color: String?
)
