/*
 * Holds an optional logout button and an optional list of menu sections.
 */
package net.wellavik.domain.homescreen.main.model

data class MenuEntity(
    val logoutButton: MenuItemEntity?,
    val items: List<MenuSectionEntity>?
)
