/*
 * Domain model of the community card's user, holding a name and an optional avatar.
 */
package net.wellavik.domain.homescreen.community

import net.wellavik.domain.homescreen.avatar.model.AvatarEntity

data class UserEntity(
    val name: String?,
    val avatar: AvatarEntity?
)
