/*
 * Holds one conversation as read from the remote source, with its nested parts kept as raw JSON
 * elements. Message describes one entry of messages: body, date, read flag and owner are required,
 * and the rest are optional.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

import com.google.gson.JsonElement

/**
 * Body of mailbox/conversations/{id}; the nested parts keep their JSON and are mapped by name into
 * ConversationEntity.
 */
class RemoteConversationEntity(
    val id: Int,
    val folderId: Int,
    val lead: JsonElement?,
    val locked: Boolean,
    val hasDistinctUsers: Boolean,
    val whoIAm: String?,
    val messages: JsonElement?,
    val vendor: JsonElement?,
    val trackingInfo: JsonElement?,
    val recommendedVendors: JsonElement?,
) {
    /**
     * Its nullable JsonElement fields keep attachments, payment and avatar unparsed.
     */
    class Message(
        val title: String?,
        val body: String,
        val bodyHtml: String?,
        val date: Long,
        val read: Boolean,
        val owner: Int,
        val conversationId: Int?,
        val name: String?,
        val attachments: JsonElement?,
        val payment: JsonElement?,
        val avatar: JsonElement?,
        val senderName: String?,
        val url: String?,
    )
}
