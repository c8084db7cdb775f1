package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Wraps any booking change failure other than lost connectivity.
 */
sealed class ChangeBookingStateError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : ChangeBookingStateError()
}
