/*
 * Groups user state in which only avatar and menu may be null, while every other field, including
 * numMessages, is required.
 */
package net.wellavik.data.network.models.homescreen

data class UserDataData(

    val isLogged: Boolean,

    val numMessages: Int,

    val urlMessages: String,

    val avatar: AvatarData?,

    val rol: String,

    val profileUrl: String,

    val name: String,

    val menu: List<MenuItemData>?
)
