/*
 * Error type for the send-message use case, wrapping any cause it cannot classify.
 */
package net.wellavik.core.core_domain_messages.usecases.sendmessage

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SendMessageError : ErrorResponse() {
    class UnknownFailure(override val cause: Throwable) : SendMessageError()
}
