/*
 * Error type for messages failures, carrying the underlying throwable as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class MessagesError : ErrorResponse() {
    class ThrowableFailure(override val cause: Throwable) : MessagesError()
}
