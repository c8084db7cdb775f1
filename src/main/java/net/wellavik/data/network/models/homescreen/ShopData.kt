package net.wellavik.data.network.models.homescreen

import com.google.gson.JsonElement

data class ShopData(val response: Response?) {
    /**
     * trackingParams is the shown-card event itself, without a "show" key.
     */
    class Response(
        val title: String?,
        val description: String?,
        val background: BackgroundData?,
        val button: LinkData?,
        val trackingParams: JsonElement?
    )
}
