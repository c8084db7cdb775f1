/*
 * Error type for the pending-guest list use case; the cause may be left out, since it defaults to
 * null.
 */
package net.wellavik.core.domain.guest.usecases.getpendingguestlist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class PendingGuestListError : ErrorResponse() {

    data class PendingGuestListCauseError(override val cause: Throwable? = null) : PendingGuestListError() {
        override fun toString(): String = "NotFound(cause=$cause)"
    }
}
