/*
 * Groups menu entries under a title; either may be null.
 */
package net.wellavik.domain.homescreen.main.model

data class MenuSectionEntity(
    val title: String?,
    val children: List<MenuItemEntity>?,
)
