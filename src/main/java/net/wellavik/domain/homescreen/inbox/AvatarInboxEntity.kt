/*
 * Nullable avatar fields for an inbox contact, filled by toAvatarInboxEntity.
 */
package net.wellavik.domain.homescreen.inbox

data class AvatarInboxEntity(
    val photoUrl: String?,
    val colorHex: String?,
    val initial: String?
)
