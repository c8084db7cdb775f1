/*
 * Immutable data holders for a guest summary: a banner, an icon, three guest counts, lists of
 * events, groups, guests, tables, lists and menus, and a pending-guest count. Every property has a
 * default, so callers can supply any subset of fields. Anything left out becomes an empty string,
 * zero, false, an empty list or an id of -1.
 */
package net.wellavik.core.domain.guest.domain.entities.home

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.core.domain.guest.domain.entities.common.BannerEntity

/**
 * Each instance built without trackingInfo gets its own new empty JsonObject, because Kotlin
 * evaluates default expressions on every constructor call.
 */
data class GuestHomeEntity(
    val banner: BannerEntity? = null,
    val iconUrl: String = "",
    val totalGuests: Int = 0,
    val totalAttending: Int = 0,
    val totalDeclined: Int = 0,
    val eventList: List<Event> = emptyList(),
    val groupList: List<Group> = emptyList(),
    val guestList: List<Guest> = emptyList(),
    val tableList: List<Table> = emptyList(),
    val list: List<Lists> = emptyList(),
    val menuList: List<Menu> = emptyList(),
    val pendingGuests : PendingGuests = PendingGuests(),
    val showOnboarding : Boolean = false,
    val shareUrl: String = "",
    val trackingInfo: JsonElement = JsonObject()

){


    data class PendingGuests(
        val pendingNumber : Int = 0,
        val title : String = ""
    )

    data class Lists(
        val id: Int = -1,
        val title: String= ""
    )

    data class Group(
        val canEdit: Boolean = false,
        val canRemove: Boolean = false,
        val id: Int = -1,
        val name: String = ""
    )

    data class Menu(
        val id: Int = -1,
        val name: String = ""
    )

    /**
     * The nested customType defaults to a CustomTableType whose id is -1 and whose title is empty.
     */
    data class Table(
        val customType: CustomTableType = CustomTableType(),
        val id: Int = -1,
        val name: String = "",
        val size: Int = 0,
        val type: String = ""
    )

    /**
     * Guests can nest further guests through relatedGuestList. parentId defaults to null, while
     * every other id here defaults to -1.
     */
    data class Guest(
        val id: Int = -1,
        val groupId: Int = -1,
        val listId: Int = -1,
        val menuId: Int = -1,
        val tableId: Int = -1,
        val lastName: String = "",
        val name: String = "",
        val relatedGuestList: List<Guest> = emptyList(),
        val status: Int = -1,
        val parentId : Int? = null
    )

    data class CustomTableType(
        val id: Int = -1,
        val title: String = ""
    )

    data class Event(
        val iconUrl: String = "",
        val id: Int = -1,
        val subtitle: String = "",
        val title: String = ""
    )
}
