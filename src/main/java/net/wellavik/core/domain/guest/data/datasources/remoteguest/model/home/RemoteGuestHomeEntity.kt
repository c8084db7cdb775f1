/*
 * Describes the guest home response as Kotlin data classes that Gson fills, with the top-level
 * entity holding nested event, group, guest, list, menu and table types. Every property is
 * nullable and defaults to null, so a key missing from the JSON leaves its field null instead of
 * failing. Most collection and id keys use @SerializedName with an alternate, so the same model
 * reads either spelling of a key. When serializing, Gson writes only the primary name.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.home

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common.RemoteBannerEntity

/**
 * trackingInfo is kept as an untyped JsonElement, so its structure is left to whatever reads it
 * later.
 */
data class RemoteGuestHomeEntity(
    val banner: RemoteBannerEntity? = null,
    @SerializedName("eventList", alternate = ["events"])
    val events: List<Event>? = null,
    @SerializedName("groupList", alternate = ["groups"])
    val groups: List<Group>? = null,
    @SerializedName("guestList", alternate = ["guests"])
    val guests: List<Guest>? = null,
    @SerializedName("list", alternate = ["lists"])
    val lists: List<GuestList>? = null,
    @SerializedName("menuList", alternate = ["menus"])
    val menus: List<Menu>? = null,
    val pendingGuests: PendingGuests? = null,
    val showOnboarding: Boolean? = null,
    val iconUrl: String? = null,
    val totalGuests: Int? = null,
    val totalAttending: Int? = null,
    val totalDeclined: Int? = null,
    @SerializedName("tableList", alternate = ["tables"])
    val tableList: List<Table>? = null,
    val shareUrl: String? = null,
    val trackingInfo: JsonElement? = null,
) {
    data class Event(
        @SerializedName("iconUrl", alternate = ["iconURL"])
        val iconURL: String? = null,
        val id: Int? = null,
        val subtitle: String? = null,
        val title: String? = null,
    )

    /**
     * relatedGuests nests Guest inside itself, so a guest can carry related guests of the same
     * shape to any depth; each id key accepts both the ...Id and id... spellings.
     */
    data class Guest(
        val id: Int? = null,
        @SerializedName("groupId", alternate = ["idGroup"])
        val idGroup: Int? = null,
        @SerializedName("listId", alternate = ["idList"])
        val idList: Int? = null,
        @SerializedName("menuId", alternate = ["idMenu"])
        val idMenu: Int? = null,
        @SerializedName("tableId", alternate = ["idTable"])
        val idTable: Int? = null,
        val lastName: String? = null,
        val name: String? = null,
        @SerializedName("relatedGuestList", alternate = ["relatedGuests"])
        val relatedGuests: List<Guest>? = null,
        val status: Int? = null,
        val parentId: Int? = null,
    )

    data class PendingGuests(
        val pendingNumber: Int? = null,
        val title: String? = null,
    )

    data class Group(
        val canEdit: Boolean? = null,
        val canRemove: Boolean? = null,
        val id: Int? = null,
        val name: String? = null,
    )

    /**
     * The raw type string and the optional customType object are separate fields, and nothing here
     * links them.
     */
    data class Table(
        val customType: CustomTableType? = null,
        val id: Int? = null,
        val name: String? = null,
        val size: Int? = null,
        val type: String? = null,
    )

    data class CustomTableType(
        val id: Int? = null,
        val title: String? = null,
    )

    data class GuestList(
        val id: Int? = null,
        val title: String? = null,
    )

    /**
     * Either a name or a title key fills title; if both appear, Gson keeps whichever it reads
     * last.
     */
    data class Menu(
        val id: Int? = null,
        @SerializedName("name", alternate = ["title"])
        val title: String? = null,
    )
}
