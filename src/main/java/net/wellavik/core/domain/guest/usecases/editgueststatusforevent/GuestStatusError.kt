/*
 * Error type for failed guest status updates; it wraps every CustomError that update produces as
 * its cause.
 */
package net.wellavik.core.domain.guest.usecases.editgueststatusforevent

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GuestStatusError : ErrorResponse() {
    class GuestStatusCauseError(override val cause: Throwable) : GuestStatusError()
}
