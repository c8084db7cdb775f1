/*
 * Full guest record that combines contact details, location ids, per-event entries and related
 * guests, which nest this same type recursively. Most fields fall back to empty strings, -1 or
 * false, but selectedMenu and selectedTable have no default, so every caller must supply both.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

/**
 * gender and status hold plain integers taken from Gender and Status rather than the enums
 * themselves, and either may be null.
 */
data class GuestInfoEntity(
    val address: String = "",
    val ageRange: Int = -1,
    val gender: Int? = Gender.DEFAULT.id,
    val city: String = "",
    val email: String = "",
    val eventList: List<GuestInfoEventEntity> = listOf(),
    val groupId: Int = -1,
    val id: Int = -1,
    val lastName: String = "",
    val mobile: String = "",
    val name: String = "",
    val isHotelNeed: Boolean = false,
    val notes: String = "",
    val phone: String = "",
    val relatedGuestList: List<GuestInfoEntity> = listOf(),
    val state: String = "",
    val zipCode: String = "",
    val isCouple: Boolean = false,
    val shareUrl: String = "",
    val idCity: String = "",
    val idCountry: String = "",
    val idRegion: String = "",
    val status: Int? = Status.PENDING.status,
    val selectedMenu: GuestInfoEventEntity.SelectedMenu,
    val selectedTable: GuestInfoEventEntity.SelectedTable,
)
