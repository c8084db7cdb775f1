package net.wellavik.core.domain.guest.domain.entities.invitations

/**
 * date is in epoch seconds.
 */
data class WeddingInfoEntity(
    val userName: String = "",
    val partnerName: String = "",
    val date: Long? = null,
    val location: String = "",
    val vendorId: String? = null,
    val website: WeddingWebsiteEntity = WeddingWebsiteEntity()
)
