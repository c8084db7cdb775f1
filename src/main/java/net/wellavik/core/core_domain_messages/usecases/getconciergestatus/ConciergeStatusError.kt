/*
 * Error type for concierge status lookups; it keeps the underlying failure as its cause.
 */
package net.wellavik.core.core_domain_messages.usecases.getconciergestatus

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ConciergeStatusError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : ConciergeStatusError()
}
