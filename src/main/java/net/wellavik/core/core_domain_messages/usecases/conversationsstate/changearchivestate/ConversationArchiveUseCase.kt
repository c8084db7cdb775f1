/*
 * Moves conversations into or out of the archive. Each call returns a Single of a Result holding
 * Any on success or an ErrorResponse on failure.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput

interface ConversationArchiveUseCase {
    fun archive(conversations: List<ChangeConversationStateInput>): Single<Result<Any, ErrorResponse>>
    fun unarchive(conversations: List<ChangeConversationStateInput>): Single<Result<Any, ErrorResponse>>
}
