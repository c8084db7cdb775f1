package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Wraps any failure other than lost connectivity, one case for each direction.
 */
sealed class ChangeReadStateError : ErrorResponse() {
    class ReadCauseError(override val cause: Throwable) : ChangeReadStateError()
    class UnreadCauseError(override val cause: Throwable) : ChangeReadStateError()
}
