/*
 * Builds an Avatar from an AvatarEntity, passing its five fields by position in constructor order.
 */
package net.wellavik.launcher.presentation.homescreen.model.avatar

import net.wellavik.domain.homescreen.avatar.model.AvatarEntity

fun AvatarEntity.getMap() = Avatar(
    name, initial, userId, colorHex, urlPhoto
)
