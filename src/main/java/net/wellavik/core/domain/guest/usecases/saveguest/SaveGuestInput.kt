/*
 * Holds the guest data passed to the save use case, including the guest's per-event entries.
 * Status and gender are carried as raw Int codes taken from the nested enums.
 */
package net.wellavik.core.domain.guest.usecases.saveguest

import androidx.annotation.Keep

@Keep
class SaveGuestInput(
    val name: String,
    val ageRange: Int,
    val gender: Int? = Gender.DEFAULT.value,
    val isHotelNeed: Boolean,
    val eventList: List<Event>,
    val id: Int? = null,
    val parentId: Int? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobile: String? = null,
    val address: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val state: String? = null,
    val notes: String? = null,
    val lastName: String? = null,
    val groupId: Int? = null,
    val idCity: String? = null,
    val idCountry: String? = null,
    val idRegion: String? = null,
    val status: Int? = GuestStatus.PENDING.code,
    val menuId: String? = null,
    val tableId: String? = null
) {
    @Keep
    class Event(
        val id: Int,
        val status: Int? = null,
        val listId: Int? = null,
        val tableId: Int? = null,
        val menuId: Int? = null
    )
    enum class GuestStatus(val code: Int) {
        PENDING(0),
        ATTENDING(1),
        DECLINED(2)
    }
    enum class Gender(val value: Int) {
        DEFAULT(0),
        MAN(1),
        WOMAN(2)
    }
}
