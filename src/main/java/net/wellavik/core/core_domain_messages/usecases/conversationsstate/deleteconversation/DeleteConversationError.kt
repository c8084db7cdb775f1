/*
 * Error type for conversation deletion; it keeps the underlying failure as its cause.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DeleteConversationError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : DeleteConversationError()
}
