/*
 * Holds inputs for a new guest form: events, groups, optional guest info, a share URL and tracking
 * JSON.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * guestInfo alone has no default, so callers must pass it, even as null.
 */
data class NewGuestFormEntity(
    val eventList: List<GuestInfoEventEntity> = emptyList(),
    val groupList: List<Group> = emptyList(),
    val guestInfo: GuestInfoEntity?,
    val shareUrl: String = "",
    val trackingInfo: JsonElement = JsonObject(),
) {
    data class Group(
        val id: Int = -1,
        val name: String = "",
    )
}
