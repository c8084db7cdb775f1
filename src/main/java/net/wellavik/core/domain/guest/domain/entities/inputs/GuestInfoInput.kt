/*
 * Groups one guest's input fields, most of them nullable, with per-event entries and integer codes
 * for gender and status; gender defaults to the DEFAULT code 0.
 */
package net.wellavik.core.domain.guest.domain.entities.inputs

class GuestInfoInput(
    val name: String,
    val ageRange: Int,
    val isHotelNeed: Boolean,
    val eventList: List<Event> = emptyList(),
    val id: Int?,
    val parentId: Int?,
    val email: String?,
    val phone: String?,
    val mobile: String?,
    val address: String?,
    val zipCode: String?,
    val city: String?,
    val state: String?,
    val notes: String?,
    val lastName: String?,
    val groupId: Int?,
    val gender: Int? = Gender.DEFAULT.id,
    val idCity: String?,
    val idCountry: String?,
    val idRegion: String?,
    val status: Int?,
    val menuId: String?,
    val tableId: String?
) {
    /**
     * Per-event entry whose table and menu ids are Int, unlike the guest's String ones.
     */
    class Event(
        val id: Int,
        val status: Int?,
        val listId: Int?,
        val tableId: Int?,
        val menuId: Int?
    )

    enum class Gender(val id: Int) {
        DEFAULT(0),
        MAN(1),
        WOMAN(2)
    }

    /**
     * Integer codes matching the Int status fields on the guest and its events.
     */
    enum class Status(val status: Int) {
        PENDING(0),
        ATTENDING(1),
        DECLINED(2)
    }
}
