package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

import com.google.gson.JsonElement

/**
 * Chat widget settings from concierge/status.
 */
class RemoteChatEntity(
    val config: Boolean?,
    val autoOpen: Boolean?,
    val unreadLimit: Int?,
    val retryCount: Int?,
    val showOnStart: Boolean?,
    val botEnabled: Boolean?,
    val chatEnabled: JsonElement?,
)
