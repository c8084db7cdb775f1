/*
 * Domain model for a post's author; lastActivity is a var, so it can change after mapping.
 */
package net.wellavik.domain.homescreen.community

import net.wellavik.domain.homescreen.avatar.model.AvatarEntity

data class OwnerEntity(
    val name: String?,
    val avatar: AvatarEntity?,
    var lastActivity: String?
)
