/*
 * Describes one guest as Gson reads it, with contact, location, grouping, seating and status
 * fields plus the guest's per-event data. Private setters leave all of these read-only to other
 * code.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.inputs

import com.google.gson.annotations.SerializedName
import com.bravatec.android.lib.base.interfaces.Converter

// Filled in by Gson; only eventsInfo can be changed from code.
class RemoteGuestInfoInput : Converter {
    var address: String? = null
        private set
    var city: String? = null
        private set
    var email: String? = null
        private set
    var gender: Int? = null
        private set
    var groupId: Int? = null
        private set
    var id: Int? = null
        private set
    var idCity: String? = null
        private set
    var idCountry: String? = null
        private set
    var idRegion: String? = null
        private set
    var lastName: String? = null
        private set
    var menuId: String? = null
        private set
    var mobile: String? = null
        private set
    /**
     * Gson reads the value from either the "needsHotel" or the "isHotelNeed" key and writes it
     * back as "needsHotel"; if neither key is present, it stays false.
     */
    @SerializedName("needsHotel", alternate = ["isHotelNeed"])
    var needsHotel: Boolean = false
        private set
    var notes: String? = null
        private set
    var parentId: Int? = null
        private set
    var phone: String? = null
        private set
    var state: String? = null
        private set
    var status: Int? = null
        private set
    var tableId: String? = null
        private set
    var zipCode: String? = null
        private set
    /**
     * Declared val, so code can only read name and ageRange; if the JSON lacks them, they keep ""
     * and -1.
     */
    val name: String = ""
    val ageRange: Int = -1
    /**
     * Event data is kept as one raw String here, not as a list of the nested Event objects.
     */
    var eventsInfo: String = ""

    /**
     * One guest's list, menu, status and table for a single event, with id left at -1 if not
     * supplied.
     */
    class Event {
        var listId: Int? = null
            private set
        var menuId: Int? = null
            private set
        var status: Int? = null
            private set
        var tableId: Int? = null
            private set
        val id: Int = -1
    }
}
