/*
 * Adapts the remote inbox data source to the domain ConversationRepository. It covers inbox pages,
 * single conversations, sending messages, and changes to read, archive, deletion, payment and
 * booking state. Calls that return data map each Success through Converter into the domain type,
 * turn a conversion exception into Unexpected, and pass Failures through untouched. Calls typed
 * Result<Any, CustomError> return the data source's result unconverted. Bulk operations identify
 * each conversation by its id and folder together.
 */
package net.wellavik.core.core_domain_messages.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteInboxDataSource
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxEntity
import net.wellavik.core.core_domain_messages.domain.entities.InboxStateEntity
import net.wellavik.core.core_domain_messages.domain.inputs.ConversationStateInput
import net.wellavik.core.core_domain_messages.domain.inputs.MessageInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository

/**
 * This class contain the methods that prepare the data from the Data Layer to be sent to the Domain Layer related to ConversationRepository.
 */
internal class ConversationRepositoryImpl(private val remoteDataSource: RemoteInboxDataSource) : ConversationRepository, Converter {

    /**
     * A failed conversion is reported as Unexpected with the exception as its cause, so callers
     * receive it through the same Result as a network failure.
     */
    override fun get(id: Int): Single<Result<ConversationEntity, CustomError>> =
        remoteDataSource.fetchConversation(id).map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    Success(result.value.convert(ConversationEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
            }
        }

    /**
     * Forwards the id and payment token to updatePayment. The result is returned
     * unconverted.
     */
    override fun updatePayment(id: Int, paymentToken: String): Single<Result<Any, CustomError>> =
        remoteDataSource.updatePayment(id, paymentToken)

    /**
     * The conversation id, body, attachment ids and traffic data come from messageInput. The
     * payment id is passed separately and may be null.
     */
    override fun sendMessage(messageInput: MessageInput, weddingVendorPaymentId: Int?): Single<Result<ConversationEntity.Message, CustomError>> =
        remoteDataSource.sendMessage(messageInput.conversationId, weddingVendorPaymentId, messageInput.body,
            messageInput.attachmentIdList, messageInput.trafficProviderData).map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    Success(result.value.convert(ConversationEntity.Message::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
            }
        }

    /**
     * Each conversation is keyed as "id-folderId", so id 42 in folder 3 becomes "42-3". Read and
     * archive changes build the same key, so all three mappings must stay identical.
     */
    override fun deleteConversations(conversations: List<ConversationStateInput>): Single<Result<Any, CustomError>> =
        remoteDataSource.deleteConversations(conversations.map { "${it.id}-${it.folderId}" })

    /**
     * search and folder are forwarded unchanged, so a null value stays null for the data source.
     */
    override fun getInbox(page: Int, search: String?, folder: Int?): Single<Result<InboxEntity, CustomError>> =
        remoteDataSource.fetchInbox(page, search, folder).map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    Success(result.value.convert(InboxEntity::class))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
            }
        }

    /**
     * The read flag is passed to the data source together with the keys, and the returned state is
     * converted below.
     */
    override fun changeReadState(conversations: List<ConversationStateInput>, read: Boolean): Single<Result<InboxStateEntity, CustomError>> =
        remoteDataSource.changeReadState(conversations.map { "${it.id}-${it.folderId}" }, read).map { result ->
            when (result) {
                is Failure -> result
                is Success -> try {
                    // A Success whose value is null still yields an InboxStateEntity built with
                    // null, so a successful call always produces an entity.
                    Success(result.value?.let { it.convert(InboxStateEntity::class) } ?: InboxStateEntity(null))
                } catch (e: Exception) {
                    Failure(Unexpected(cause = e))
                }
            }
        }

    /**
     * The archived flag and the keys go to the data source, and its result is returned without
     * conversion.
     */
    override fun changeArchiveState(conversations: List<ConversationStateInput>, archived: Boolean): Single<Result<Any, CustomError>> =
        remoteDataSource.changeArchiveState(conversations.map { "${it.id}-${it.folderId}" }, archived)

    /**
     * Passes the booked flag to changeBookingState for a single conversation id.
     */
    override fun changeBookingState(id: Int, booked: Boolean): Single<Result<Any, CustomError>> =
        remoteDataSource.changeBookingState(id, booked)
}
