/*
 * Carries what a new-guest form works with: event and group lists, a guest record, a share URL and
 * raw tracking JSON, all nullable.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.guestinfo

import com.google.gson.JsonElement
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEventEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.NewGuestFormEntity

data class RemoteNewGuestFormEntity(
    val eventList: List<GuestInfoEventEntity>? = null,
    val groupList: List<NewGuestFormEntity.Group>? = null,
    val guestInfo: RemoteGuestInfoEntity? = null,
    val shareUrl: String? = null,
    val trackingInfo: JsonElement? = null
)
