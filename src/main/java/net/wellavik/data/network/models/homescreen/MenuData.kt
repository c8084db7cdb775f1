/*
 * Menu model where the list and each section entry may be null.
 */
package net.wellavik.data.network.models.homescreen

data class MenuData(
    val logoutButton: MenuItemData?,
    val items: List<MenuSectionData?>?
)
