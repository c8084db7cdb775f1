/*
 * Contract for deleting conversations, either a list or a single one. Each call returns a Single
 * that carries success or an ErrorResponse.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput

interface DeleteConversationUseCase {
    /**
     * In the shown interactor, errors arrive inside the Result and are not emitted as stream
     * errors.
     */
    fun deleteConversations(
        conversations: List<ChangeConversationStateInput>
    ): Single<Result<Any, ErrorResponse>>

    fun deleteConversation(
        conversation: ChangeConversationStateInput
    ): Single<Result<Any, ErrorResponse>>
}
