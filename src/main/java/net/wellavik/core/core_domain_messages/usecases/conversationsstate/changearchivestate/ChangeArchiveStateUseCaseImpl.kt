/*
 * Archives or unarchives a list of conversations through the repository. archive and unarchive
 * differ only in the flag they pass to change. change maps each input to a ConversationStateInput
 * and turns a stream error into an Unexpected failure. It then reports success as true, or a
 * failure as either NoInternet or ChangeArchiveStateError.CauseError.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.inputs.ConversationStateInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput

internal class ChangeArchiveStateUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : ConversationArchiveUseCase {

    override fun archive(conversations: List<ChangeConversationStateInput>) = change(conversations, true)

    override fun unarchive(conversations: List<ChangeConversationStateInput>) = change(conversations, false)

    /**
     * onErrorReturn comes before map so that a thrown error, once wrapped as Unexpected, also goes
     * through mapError instead of reaching the subscriber as an error. The repository's success
     * value is dropped, and callers only get true.
     */
    private fun change(conversations: List<ChangeConversationStateInput>, archived: Boolean): Single<Result<Any, ErrorResponse>> =
        conversationRepository.changeArchiveState(conversations.map { ConversationStateInput(it.id, it.folderId) }, archived)
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.mapError())
                    is Success -> Success(true)
                }
            }

    /**
     * Only NoInternet keeps its own ErrorResponse case. Every other CustomError is wrapped with
     * itself as the cause.
     */
    private fun CustomError.mapError(): ErrorResponse =
        when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ChangeArchiveStateError.CauseError(this)
        }
}
