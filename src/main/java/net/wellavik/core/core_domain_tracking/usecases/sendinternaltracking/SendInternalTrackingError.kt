/*
 * Defines this use case's own error type, whose one case wraps a Throwable as its cause.
 */
package net.wellavik.core.core_domain_tracking.usecases.sendinternaltracking

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SendInternalTrackingError : ErrorResponse() {
    class ThrowableError(override val cause: Throwable) : SendInternalTrackingError()
}
