/*
 * Inbox contact with an online flag and avatar; all fields nullable.
 */
package net.wellavik.domain.homescreen.inbox

data class ContactEntity(
    val id: Long?,
    val name: String?,
    val online: Boolean?,
    val avatar: AvatarInboxEntity?
)
