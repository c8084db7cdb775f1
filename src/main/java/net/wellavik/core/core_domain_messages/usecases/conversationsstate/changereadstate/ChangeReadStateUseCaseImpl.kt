/*
 * Marks a list of conversations read or unread and converts the repository's success value into
 * the caller's type. markAsRead and markAsUnread pass the flag and the type to change. The read
 * flag also decides which error case a failure becomes. A conversion error is reported as
 * ErrorResponse.Unexpected, not as a read or unread error.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.inputs.ConversationStateInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import kotlin.reflect.KClass

internal class ChangeReadStateUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : ConversationReadUseCase, Converter {

    override fun <T : Any> markAsRead(conversations: List<ChangeConversationStateInput>, type: KClass<T>) =
        change(conversations, true, type)

    override fun <T : Any> markAsUnread(conversations: List<ChangeConversationStateInput>, type: KClass<T>) =
        change(conversations, false, type)

    /**
     * A stream error is first wrapped as Unexpected by onErrorReturn, so it reaches mapError like
     * a repository failure.
     */
    private fun <T : Any> change(
        conversations: List<ChangeConversationStateInput>,
        read: Boolean,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        conversationRepository.changeReadState(conversations.map { ConversationStateInput(it.id, it.folderId) }, read)
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.mapError(read))
                    is Success -> try {
                        // convert comes from the Converter interface, and any exception it throws
                        // is caught just below.
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
            }

    private fun CustomError.mapError(read: Boolean): ErrorResponse =
        when {
            // NoInternet is checked before the flag, so a lost connection maps to the same case in
            // both directions. Any other failure while marking unread becomes UnreadCauseError.
            this is NoInternet -> ErrorResponse.NoInternet(this)
            read -> ChangeReadStateError.ReadCauseError(this)
            else -> ChangeReadStateError.UnreadCauseError(this)
        }
}
