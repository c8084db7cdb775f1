/*
 * Groups menu entries under an optional title; both fields may be null.
 */
package net.wellavik.data.network.models.homescreen

data class MenuSectionData(
  val title: String?,
  val children: List<MenuItemData>?
)
