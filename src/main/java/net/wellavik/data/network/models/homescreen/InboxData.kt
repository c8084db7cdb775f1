package net.wellavik.data.network.models.homescreen

import com.google.gson.JsonElement

data class InboxData(val response: Response?) {
    /**
     * trackingParams is the shown-card event itself, without a "show" key.
     */
    class Response(
        val title: String?,
        val button: LinkData?,
        val conversations: List<ConversationData>?,
        val trackingParams: JsonElement?
    )
}
