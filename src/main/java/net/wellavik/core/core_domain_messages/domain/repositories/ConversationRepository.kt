package net.wellavik.core.core_domain_messages.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxStateEntity
import net.wellavik.core.core_domain_messages.domain.inputs.ConversationStateInput
import net.wellavik.core.core_domain_messages.domain.inputs.MessageInput

/**
 * Conversation and inbox operations, each a one-shot Single that wraps success or CustomError.
 */
interface ConversationRepository {

    fun get(id: Int): Single<Result<ConversationEntity, CustomError>>

    /**
     * search and folder are nullable, so callers may leave them unspecified.
     */
    fun getInbox(page: Int, search: String?, folder: Int?): Single<Result<InboxEntity, CustomError>>

    /**
     * Marks the conversations read or unread and returns the inbox state the server sends back.
     */
    fun changeReadState(states: List<ConversationStateInput>, read: Boolean): Single<Result<InboxStateEntity, CustomError>>

    /**
     * weddingVendorPaymentId is nullable. The result is only the sent message, not the whole conversation.
     */
    fun sendMessage(input: MessageInput, weddingVendorPaymentId: Int?): Single<Result<ConversationEntity.Message, CustomError>>

    /**
     * Operations returning Result<Any, ...> carry no usable payload. Callers check success or
     * failure only.
     */
    fun changeArchiveState(states: List<ConversationStateInput>, archived: Boolean): Single<Result<Any, CustomError>>

    fun changeBookingState(conversationId: Int, booked: Boolean): Single<Result<Any, CustomError>>

    fun deleteConversations(states: List<ConversationStateInput>): Single<Result<Any, CustomError>>

    fun updatePayment(conversationId: Int, paymentToken: String): Single<Result<Any, CustomError>>
}
