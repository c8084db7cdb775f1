/*
 * Holds an event's detail as immutable data classes: a root entity with nested types for groups,
 * guests, lists, menus, tables and pending guests. Every property has a default, so each class
 * builds with no arguments: ids -1, counts 0, strings empty, trackingInfo an empty Gson
 * JsonObject.
 */
package net.wellavik.core.domain.guest.domain.entities.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.core.domain.guest.domain.entities.common.BannerEntity

data class EventDetailEntity constructor(
    val banner: BannerEntity? = null,
    val groupList: List<Group> = emptyList(),
    val guestList: List<Guest> = emptyList(),
    val iconUrl: String = "",
    val id: Int = -1,
    val listList: List<Lists> = emptyList(),
    val menuList: List<Menu> = emptyList(),
    val pendingGuests: PendingGuests = PendingGuests(),
    val tableList: List<Table> = emptyList(),
    val title: String = "",
    val totalAttending: Int = 0,
    val totalDeclined: Int = 0,
    val totalGuests: Int = 0,
    val numberOfNotAddedGuests: Int = 0,
    val shareUrl: String = "",
    val trackingInfo: JsonElement = JsonObject()
) {
    data class Group constructor(
        val canEdit: Boolean = false,
        val id: Int = -1,
        val name: String = ""
    )

    /**
     * Links to groups, lists, menus and tables only through Int ids, which stay -1 when unset;
     * relatedGuestList holds further Guest values, so guests can nest as a tree.
     */
    data class Guest constructor(
        val id: Int = -1,
        val groupId: Int = -1,
        val listId: Int = -1,
        val menuId: Int = -1,
        val tableId: Int = -1,
        val lastName: String = "",
        val name: String = "",
        val relatedGuestList: List<Guest> = emptyList(),
        val status: Int = -1,
        val parentId: Int? = null
    )

    data class Lists constructor(val id: Int = -1, val name: String = "")

    data class Menu constructor(val id: Int = -1, val name: String = "")

    data class PendingGuests constructor(
        val pendingNumber: Int = 0,
        val title: String = ""
    )

    /**
     * customType defaults to a CustomTableType with id -1 rather than null.
     */
    data class Table constructor(
        val customType: CustomTableType = CustomTableType(),
        val id: Int = -1,
        val name: String = "",
        val size: Int = 0,
        val type: String = ""
    )

    data class CustomTableType constructor(val id: Int = -1, val title: String = "")
}
