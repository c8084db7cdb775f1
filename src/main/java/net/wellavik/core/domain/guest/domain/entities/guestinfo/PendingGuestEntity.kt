/*
 * Wraps a list of guest records with tracking JSON; both default to empty.
 */
package net.wellavik.core.domain.guest.domain.entities.guestinfo

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class PendingGuestEntity(
    val guests: List<GuestInfoEntity> = emptyList(),
    val trackingInfo: JsonElement = JsonObject(),
)
