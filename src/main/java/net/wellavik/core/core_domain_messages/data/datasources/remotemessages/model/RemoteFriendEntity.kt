/*
 * A contact from the remote messages source; avatar stays raw JSON and may be null.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

import com.google.gson.JsonElement

class RemoteFriendEntity(
    val id: Int,
    val name: String,
    val conversationUrl: String,
    val avatar: JsonElement?,
)
