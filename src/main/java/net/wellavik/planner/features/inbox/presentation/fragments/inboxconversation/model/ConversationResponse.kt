/*
 * Models a conversation with its lead, messages, vendor and optional vendor recommendations,
 * filled by Gson through reflection. @Keep stops shrinking from renaming these fields, which would
 * break the match with the JSON names. For a class without a no-argument constructor Gson skips
 * the Kotlin defaults, so an absent field such as messages arrives null despite its non-null type.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.planner.features.inbox.presentation.commons.model.Avatar

/**
 * A conversation as the screens read it, converted with Gson from ConversationEntity (same field names).
 */
@Keep
class ConversationResponse(
    val id: Int,
    val folderId: Int,
    val lead: Lead,
    val locked: Boolean = false,
    val hasDistinctUsers: Boolean = false,
    val whoIAm: String = "",
    val messages: List<Message> = emptyList(),
    val vendor: Vendor?,
    val trackingInfo: NativeDataTracking?,
    val recommendedVendors: RecommendedVendors? = null,
) {
    @Keep
    class Lead(val id: Int, val body: String, val date: Long, val weddingDate: Long, val guestsCount: Int?)

    /**
     * conversationId and senderName are var and can be changed after the object is built. The
     * realtime path builds a Message without title, attachments, payment or senderName, so those
     * keep their defaults.
     */
    @Keep
    class Message(
        val title: String? = null,
        val body: String,
        val bodyHtml: String?,
        val date: Long,
        val read: Boolean = false,
        val owner: Int,
        var conversationId: Int? = null,
        val name: String? = null,
        val attachments: List<Attachment> = emptyList(),
        val payment: Payment? = null,
        val avatar: Avatar? = null,
        var senderName: String? = null,
        val url: String? = null,
    )

    @Keep
    class Attachment(val id: String, val title: String, val url: String)

    @Keep
    class Payment(
        val type: Type?,
        val title: String,
        val amountLabel: String,
        val amount: Float,
        val paymentId: Int,
        val paid: Boolean
    ) {
        /**
         * Gson matches the JSON strings "request" and "payment". An unknown string leaves type
         * null, which the nullable field allows.
         */
        @Keep
        enum class Type {
            @SerializedName("request")
            REQUEST,
            @SerializedName("payment")
            PAYMENT
        }
    }

    @Keep
    class Vendor(
        val id: Int,
        val name: String,
        val location: String?,
        val reviewRating: Float,
        val reviewCount: Int,
        val phone: String?,
        val url: String?,
        val online: Boolean,
        var status: VendorStatusOption?,
        val imageUrl: String,
    )

    /**
     * The vendor's booking state; value is the number the server sends and the selector's item id.
     */
    @Keep
    enum class VendorStatusOption(val value: Int) {
        /**
         * Gson reads the JSON value as a string, so 0 and "0" both give DISCARDED. Any other value
         * gives a null status.
         */
        @SerializedName("0")
        DISCARDED(0),
        @SerializedName("1")
        HIRED(1)
    }

    /**
     * Every parameter has a default, so this data class gets a no-argument constructor and Gson
     * keeps the null defaults for absent fields.
     */
    @Keep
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
        @Keep
        data class Tracking(val open: String? = null, val close: String? = null)
    }
}
