/*
 * Carries the home header state; only isMarried, titleString and hasToShowInitPlanner are declared
 * non-null, so readers must handle every other field being absent.
 */
package net.wellavik.data.network.models.homescreen

data class MainInfoData(
    val isMarried: Boolean,
    val titleString: String,
    val weddingDate: Long?,
    val backgroundPhoto: String?,
    val avatarOwner: AvatarData?,
    val avatarPartner: AvatarData?,
    val alerts: List<AlertData>?,
    val venueName: String?,
    val website: WebsiteData?,
    val pendingMessages: PendingMessageData?,
    val hasToShowInitPlanner: Boolean,
    val showGuestLayer: Boolean?
)
