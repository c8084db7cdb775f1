/*
 * Holds one guest's contact, location and status data, its event entries, chosen menu and table,
 * and related guests as nested FormInfoGuest values.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep

/**
 * Only gender has a default, Gender.DEFAULT.value, used when the argument is omitted; an explicit
 * null stays null.
 */
@Keep
data class FormInfoGuest(
    val address: String,
    val ageRange: Int?,
    val gender: Int? = Gender.DEFAULT.value,
    val city: String,
    val email: String,
    val eventList: List<FormInfoGuestEvent>,
    val groupId: Int?,
    val id: Int,
    val lastName: String,
    val mobile: String,
    val name: String,
    val isHotelNeed: Boolean,
    val notes: String,
    val phone: String,
    val relatedGuestList: List<FormInfoGuest>,
    val state: String,
    val zipCode: String,
    val isCouple: Boolean,
    val shareUrl: String,
    val idCity: String,
    val idCountry: String,
    val idRegion: String,
    val status: Int,
    val selectedMenu: FormInfoGuestEvent.SelectedMenu?,
    val selectedTable: FormInfoGuestEvent.SelectedTable?
)
