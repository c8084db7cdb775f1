/*
 * Turns a domain UserDataEntity into the presentation UserData. Plain fields are copied as they
 * are, and the avatar and menu go through their own mappers.
 */
package net.wellavik.launcher.presentation.homescreen.model.userdata

import net.wellavik.domain.homescreen.main.model.UserDataEntity
import net.wellavik.launcher.presentation.homescreen.model.avatar.getMap
import net.wellavik.launcher.presentation.homescreen.model.menu.toMenuGroup

/**
 * A null avatar or menu stays null. The menu is mapped item by item in order, so an empty list
 * gives an empty list.
 */
internal fun UserDataEntity.getToUserData() = UserData(
    isLogged = isLogged,
    numMessages = numMessages,
    urlMessages = urlMessages,
    avatar = avatar?.getMap(),
    role = role,
    profileUrl = profileUrl,
    name = name,
    menu = menu?.map { it.toMenuGroup },
)
