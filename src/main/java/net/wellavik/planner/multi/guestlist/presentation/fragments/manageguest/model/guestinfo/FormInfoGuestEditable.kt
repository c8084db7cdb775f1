/*
 * Holds the editable state of one guest form: contact fields, a list of per-event entries, and
 * codes stored as Int. Each FormEventInfo keeps an event id with its status and the chosen menu,
 * list and table as Selected pairs. Each entry starts checked. A new form starts with gender and
 * status taken from enum values rather than null.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

@Keep
data class FormInfoGuestEditable(
    var id: Int? = null,
    var address: String? = null,
    var ageRange: Int = 1,
    var gender: Int? = Gender.DEFAULT.value,
    var city: String? = null,
    var email: String? = null,
    var groupId: Int? = null,
    var groupName: String? = null,
    var lastName: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var isHotelNeed: Boolean = false,
    var notes: String? = null,
    var phone: String? = null,
    var state: String? = null,
    var zipCode: String? = null,
    var eventList: MutableList<FormEventInfo> = arrayListOf(),
    var isRelatedGuest: Boolean = false,
    val isCouple: Boolean = false,
    val shareUrl: String? = null,
    var idCountry: String? = null,
    var idCity: String? = null,
    var status: Int? = Guest.Status.PENDING.value,
    var menuId: String? = null,
    var tableId: String? = null,
    var menuName: String? = null,
    var tableName: String? = null,
) {
    /**
     * Gson reads the label from either a title key or a name key, and writes it back as title.
     */
    @Keep
    data class Selected(
        val id: Int?,
        @SerializedName(value = "title", alternate = ["name"])
        val title: String?,
    )

    @Keep
    data class FormEventInfo(
        val id: Int,
        var status: Int? = null,
        var selectedMenu: Selected? = null,
        var selectedList: Selected? = null,
        var selectedTable: Selected? = null,
        var isChecked: Boolean = true
    )

    enum class Gender(val value: Int) {
        /**
         * DEFAULT and UNASSIGNED both map to 0, so a new form's stored gender of 0 cannot tell
         * them apart.
         */
        DEFAULT(0),
        MAN(1),
        WOMAN(2),
        UNASSIGNED(0)
    }
}
