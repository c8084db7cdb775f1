package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

import com.google.gson.JsonElement

/**
 * Body of mailbox/conversations; the nested parts keep their JSON and are mapped by name into
 * InboxEntity.
 */
class RemoteInboxEntity(
    val hasFriends: Boolean,
    val conversationsCount: Int,
    val categories: JsonElement?,
    val folders: JsonElement?,
    val conversations: JsonElement?,
    val trackingInfo: JsonElement?,
    val pendingMessages: Int,
)
