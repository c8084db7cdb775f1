package net.wellavik.core.core_domain_messages.domain.entities

import com.google.gson.JsonElement

/**
 * Chat widget settings; mapped by name into the caller's settings type.
 */
class ChatEntity(
    val config: Boolean?,
    val autoOpen: Boolean?,
    val unreadLimit: Int?,
    val retryCount: Int?,
    val showOnStart: Boolean?,
    val botEnabled: Boolean?,
    val chatEnabled: JsonElement?,
)
