/*
 * Holds one guest's full record as received: contact and address fields, age range, gender and
 * status as Int codes, flags, an event list, and a chosen menu and table. Every field is nullable
 * and defaults to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo

import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEventEntity

/**
 * relatedGuestList nests this same type, so a related guest can carry its own related guests with
 * no depth limit in the type.
 */
data class RemoteGuestInfoEntity(
    val address: String? = null,
    val ageRange: Int? = null,
    val gender: Int? = null,
    val city: String? = null,
    val email: String? = null,
    val eventList: List<GuestInfoEventEntity>? = null,
    val groupId: Int? = null,
    val id: Int? = null,
    val lastName: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val isHotelNeed: Boolean? = null,
    val notes: String? = null,
    val phone: String? = null,
    val relatedGuestList: List<RemoteGuestInfoEntity>? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val isCouple: Boolean? = null,
    val shareUrl: String? = null,
    val idCity: String? = null,
    val idCountry: String? = null,
    val idRegion: String? = null,
    val status: Int? = null,
    val selectedMenu: GuestInfoEventEntity.SelectedMenu? = null,
    val selectedTable: GuestInfoEventEntity.SelectedTable? = null
)
