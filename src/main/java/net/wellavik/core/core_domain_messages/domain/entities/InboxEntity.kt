/*
 * Summarizes the inbox in the domain layer: counts, category and folder lists, conversation
 * previews and raw Gson tracking data. The nested classes only hold values, and Item serves both
 * categories and folders.
 */
package net.wellavik.core.core_domain_messages.domain.entities

import com.google.gson.JsonElement

class InboxEntity(
    val hasFriends: Boolean,
    val conversationsCount: Int,
    val categories: List<Item>,
    val folders: List<Item>,
    val conversations: List<Conversation>,
    val trackingInfo: JsonElement?,
    val pendingMessages: Int,
) {
    /**
     * The conversation id is a String here, while ConversationEntity uses Int.
     */
    class Conversation(
        val id: String,
        val folderId: Int,
        val body: String?,
        val messagesCount: Int,
        val lastMessageDate: Long,
        val unreadMessagesCount: Int,
        val read: Boolean,
        val reminder: String?,
        val contact: Contact,
        val archived: Boolean,
        val url: String,
        val type: Int,
    )

    class Item(
        val id: Int,
        val title: String
    )

    class Contact(
        val id: Int,
        val name: String,
        val online: Boolean,
        val avatar: AvatarEntity? = null,
    )
}
