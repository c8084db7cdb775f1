/*
 * Holds one menu entry, which can nest further entries through its optional submenu list.
 */
package net.wellavik.domain.homescreen.main.model

import com.google.gson.JsonElement

data class MenuItemEntity(
    val title: String,
    val icon: String,
    val url: String,
    val type: String?,
    val badge: Int,
    val submenu: List<MenuItemEntity>?,
    val trackingParams: JsonElement?,
)
