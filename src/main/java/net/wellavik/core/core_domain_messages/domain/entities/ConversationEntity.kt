/*
 * Models one conversation in the domain layer: its lead, message history, optional vendor and
 * recommended-vendor block, plus raw Gson tracking data. The nested classes hold values and have
 * no behaviour. Only RecommendedVendors and its Tracking are data classes, so only they get value
 * equality and copy.
 */
package net.wellavik.core.core_domain_messages.domain.entities

import com.google.gson.JsonElement

/**
 * trackingInfo stays an unparsed Gson JsonElement, so its structure is not checked here.
 */
class ConversationEntity(
    val id: Int,
    val folderId: Int,
    val lead: Lead,
    val locked: Boolean = false,
    val hasDistinctUsers: Boolean = false,
    val whoIAm: String = "",
    val messages: List<Message> = emptyList(),
    val vendor: Vendor?,
    val trackingInfo: JsonElement?,
    val recommendedVendors: RecommendedVendors? = null,
) {
    class Lead(
        val id: Int,
        val body: String,
        val date: Long,
        val weddingDate: Long,
        val guestsCount: Int?
    )

    /**
     * Only body, bodyHtml, date and owner lack defaults, so a message can be built from those four
     * alone. bodyHtml must still be passed, even as null.
     */
    class Message(
        val title: String? = null,
        val body: String,
        val bodyHtml: String?,
        val date: Long,
        val read: Boolean = false,
        val owner: Int,
        val conversationId: Int? = null,
        val name: String? = null,
        val attachments: List<AttachmentEntity> = emptyList(),
        val payment: PaymentEntity? = null,
        val avatar: AvatarEntity? = null,
        val senderName: String? = null,
        val url: String? = null,
    )

    /**
     * Every Vendor field must be given. location, phone and url may be null, but imageUrl may not.
     */
    class Vendor(
        val id: Int,
        val name: String,
        val location: String?,
        val reviewRating: Float,
        val reviewCount: Int,
        val phone: String?,
        val url: String?,
        val online: Boolean,
        val status: Int,
        val imageUrl: String,
    )

    /**
     * Every field defaults to null, so an empty instance is valid.
     */
    data class RecommendedVendors(
        val defaultTitle: String? = null,
        val defaultButtonText: String? = null,
        val imgSrc1: String? = null,
        val imgSrc2: String? = null,
        val url: String? = null,
        val bookedTitle: String? = null,
        val bookedButtonText: String? = null,
        val tracking: Tracking? = null,
    ) {
        data class Tracking(
            val open: String? = null,
            val close: String? = null
        )
    }
}
