/*
 * Event detail answer from the guest service. Unlike the other remote entities, its group, guest,
 * list, menu, table and pending-guest parts are typed directly with the domain EventDetailEntity
 * classes, so Gson fills them without a separate mapping step. The banner uses a remote type, and
 * trackingInfo stays raw JSON.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event

import com.google.gson.JsonElement
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common.RemoteBannerEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity

/**
 * As a data class it gets equals, hashCode and copy over all sixteen fields, every one of which is
 * nullable and defaults to null.
 */
data class RemoteEventDetailEntity(
    val banner: RemoteBannerEntity? = null,
    val groupList: List<EventDetailEntity.Group>? = null,
    val guestList: List<EventDetailEntity.Guest>? = null,
    val iconUrl: String? = null,
    val id: Int? = null,
    val listList: List<EventDetailEntity.Lists>? = null,
    val menuList: List<EventDetailEntity.Menu>? = null,
    val pendingGuests: EventDetailEntity.PendingGuests? = null,
    val tableList: List<EventDetailEntity.Table>? = null,
    val title: String? = null,
    val totalAttending: Int? = null,
    val totalDeclined: Int? = null,
    val totalGuests: Int? = null,
    val numberOfNotAddedGuests: Int? = null,
    val shareUrl: String? = null,
    val trackingInfo: JsonElement? = null
)
