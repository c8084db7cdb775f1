/*
 * One inbox conversation with message counts, read and archive flags and its contact; every field
 * is nullable.
 */
package net.wellavik.domain.homescreen.inbox

data class ConversationEntity(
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
    val contact: ContactEntity?
)
