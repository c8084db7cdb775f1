/*
 * Deletes one or more conversations through the repository and turns the outcome into a Result
 * whose success value is true. Errors become either ErrorResponse.NoInternet or
 * DeleteConversationError.CauseError. Deleting a single conversation goes through the list path,
 * so both entry points share one conversion and one error mapping.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation

import com.bravatec.android.lib.base.classes.BadRequest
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

internal class DeleteConversationInteractor(
    private val conversationRepository: ConversationRepository
) : DeleteConversationUseCase, Converter {

    override fun deleteConversation(
        conversation: ChangeConversationStateInput
    ): Single<Result<Any, ErrorResponse>> {
        return deleteConversations(listOf(conversation))
    }

    override fun deleteConversations(
        conversations: List<ChangeConversationStateInput>
    ): Single<Result<Any, ErrorResponse>> = try {
        // The input is converted before the Single is built. If this conversion throws, or the
        // repository call throws at that point, the catch returns a failed Result wrapped as
        // BadRequest and the repository never sees the list.
        val delete = conversations.map { it.convert(ConversationStateInput::class) }

        // Stream errors are turned into Unexpected failures, so subscribers always get a Result
        // rather than an error signal.
        conversationRepository.deleteConversations(delete)
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.mapError())
                    is Success -> Success(true)
                }
            }
    } catch (e: Exception) {
        Single.just(Failure(BadRequest(cause = e).mapError()))
    }

    /**
     * NoInternet is kept separate so callers can react to connectivity problems. Any other error
     * is wrapped as CauseError.
     */
    private fun CustomError.mapError(): ErrorResponse =
        when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> DeleteConversationError.CauseError(this)
        }
}
