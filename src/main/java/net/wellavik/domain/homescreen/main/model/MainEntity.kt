/*
 * Gathers the main screen's data into one immutable value, mixing domain entities with network
 * models.
 */
package net.wellavik.domain.homescreen.main.model

import com.google.gson.JsonElement
import net.wellavik.data.network.models.homescreen.AlertData
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity
import net.wellavik.domain.homescreen.whatsnewlayer.WhatsNewLayer

/**
 * Only title, sections and the two Boolean flags are non-null, so consumers must check every other
 * field. Alerts and trackingInfo keep network-level types, the latter as raw Gson JSON.
 */
data class MainEntity(
    val title: String,
    val weddingDate: Long?,
    val backgroundPhoto: String?,
    val avatarOwner: AvatarEntity?,
    val avatarPartner: AvatarEntity?,
    val venueName: String?,
    val website: WebsiteEntity?,
    val menu: MenuEntity?,
    val sections: List<String>,
    val userData: UserDataEntity?,
    val cards: PreloadedCardsEntity?,
    val deals: MainDealsEntity?,
    val alerts: List<AlertData>?,
    val pendingMessages: PendingMessageEntity?,
    val trackingInfo: JsonElement?,
    val hasToShowInitPlanner: Boolean,
    val showGuestLayer: Boolean,
    val whatsNewLayer: WhatsNewLayer?,
    val vendorLayerEntity : VendorLayerEntity?
)
