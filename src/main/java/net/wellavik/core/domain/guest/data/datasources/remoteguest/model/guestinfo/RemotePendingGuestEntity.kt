/*
 * Wraps a nullable list of guest records with raw tracking JSON.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo

import com.google.gson.JsonElement

data class RemotePendingGuestEntity(
    val guests: List<RemoteGuestInfoEntity>? = null,
    val trackingInfo: JsonElement? = null
)
