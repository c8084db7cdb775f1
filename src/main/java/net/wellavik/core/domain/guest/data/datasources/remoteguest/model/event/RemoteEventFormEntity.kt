/*
 * Carries an event form: info and settings as domain types plus raw JSON tracking data, each
 * defaulting to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event

import com.google.gson.JsonElement
import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity

data class RemoteEventFormEntity(
    val eventInfo: EventFormEntity.EventInfo? = null,
    val settings: EventFormEntity.Settings? = null,
    val trackingInfo: JsonElement? = null
)
