/*
 * Describes a contact by id, name, online status and avatar, all nullable.
 */
package net.wellavik.data.network.models.homescreen

data class ContactData(
    val id: Long?,
    val name: String?,
    val online: Boolean?,
    val avatar: AvatarInboxData?
)
