package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Wraps any archive or unarchive failure other than lost connectivity.
 */
sealed class ChangeArchiveStateError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : ChangeArchiveStateError()
}
