/*
 * Error type for conversation fetching, which wraps the originating failure as CauseError.
 */
package net.wellavik.core.core_domain_messages.usecases.getconversation

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetConversationError : ErrorResponse() {

    class CauseError(override val cause: Throwable) : GetConversationError()
}
