/*
 * One entry of InboxData's conversation list: ids, body, counts, dates, flags, url, type and
 * contact, all nullable.
 */
package net.wellavik.data.network.models.homescreen

data class ConversationData(
    val id: Long?,
    val folderId: Int?,
    val body: String?,
    val messagesCount: Int?,
    val lastMessageDate: Long?,
    val unreadMessagesCount: Int?,
    val read: Boolean?,
    val archived: Boolean?,
    val reminder: String?,
    val url: String?,
    val type: Int?,
    val contact: ContactData?
)
