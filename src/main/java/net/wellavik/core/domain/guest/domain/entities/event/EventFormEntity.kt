/*
 * Groups an event's details, its menu and table flags, and raw tracking JSON for an event form.
 */
package net.wellavik.core.domain.guest.domain.entities.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class EventFormEntity(
    val eventInfo: EventInfo = EventInfo(),
    val settings: Settings = Settings(),
    val trackingInfo: JsonElement = JsonObject()
) {
    data class EventInfo(
        val isEditable: Boolean = false,
        val id: Int = -1,
        val title: String = ""
    )

    data class Settings(
        val isMenuEnabled: Boolean = false,
        val isTableEnabled: Boolean = false
    )
}
