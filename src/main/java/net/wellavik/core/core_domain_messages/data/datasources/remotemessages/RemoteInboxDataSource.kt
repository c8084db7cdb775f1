/*
 * Declares the remote inbox operations: listing, loading and messaging conversations, changing
 * their state, deleting them, updating a payment and uploading attachments. Every call yields a
 * Result carrying a CustomError on failure, and all but uploadAttachment return a Single.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Progression
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteAttachmentEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteConversationEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteFriendEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxEntity
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model.RemoteInboxStateEntity

interface RemoteInboxDataSource {
    /**
     * search and folder are nullable, so either filter may be omitted.
     */
    fun fetchInbox(page: Int, search: String?, folder: Int?): Single<Result<RemoteInboxEntity, CustomError>>
    fun fetchConversation(conversationId: Int): Single<Result<RemoteConversationEntity, CustomError>>
    fun fetchFriends(): Single<Result<List<RemoteFriendEntity>, CustomError>>
    /**
     * The reply is one RemoteConversationEntity.Message rather than the whole conversation.
     */
    fun sendMessage(
        conversationId: Int,
        weddingVendorPaymentId: Int?,
        body: String,
        attachmentIds: List<String>?,
        trafficProviderData: String?
    ): Single<Result<RemoteConversationEntity.Message, CustomError>>

    fun changeBookingState(
        conversationId: Int,
        booked: Boolean
    ): Single<Result<Any, CustomError>>

    /**
     * Bulk calls take conversation ids as strings, while fetchConversation takes an Int; only this
     * one returns a typed entity instead of Any.
     */
    fun changeReadState(conversationIds: List<String>, read: Boolean) : Single<Result<RemoteInboxStateEntity, CustomError>>

    fun changeArchiveState(conversationIds: List<String>, archived: Boolean): Single<Result<Any, CustomError>>
    fun deleteConversations(conversationIds: List<String>): Single<Result<Any, CustomError>>
    fun updatePayment(conversationId: Int, paymentToken: String): Single<Result<Any, CustomError>>
    /**
     * An Observable allows several Results, each wrapping a Progression typed by
     * RemoteAttachmentEntity.
     */
    fun uploadAttachment(wellavikId: Int, file: File): Observable<Result<Progression<RemoteAttachmentEntity>, CustomError>>
}
