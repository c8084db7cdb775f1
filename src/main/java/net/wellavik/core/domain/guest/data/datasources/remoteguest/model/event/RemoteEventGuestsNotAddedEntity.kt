/*
 * Pairs nullable guest and group lists, both typed with EventGuestsNotAddedEntity's nested classes
 * and defaulting to null.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event

import net.wellavik.core.domain.guest.domain.entities.event.EventGuestsNotAddedEntity

data class RemoteEventGuestsNotAddedEntity(
    val guests: List<EventGuestsNotAddedEntity.Guest>? = null,
    val groups: List<EventGuestsNotAddedEntity.Group>? = null
)
