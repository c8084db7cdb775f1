/*
 * A menu entry that can nest child entries through submenu and keep raw Gson tracking JSON.
 */
package net.wellavik.data.network.models.homescreen

import com.google.gson.JsonElement

data class MenuItemData(
  val title: String,
  val icon: String,
  val url: String,
  val type: String?,
  val badge: Int,
  val submenu: List<MenuItemData>?,
  val trackingParams: JsonElement?
)
