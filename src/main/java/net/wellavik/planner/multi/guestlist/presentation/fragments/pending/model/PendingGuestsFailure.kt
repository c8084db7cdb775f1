/*
 * Failure type for loading pending guests, wrapping the throwable that caused it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class PendingGuestsFailure : ErrorResponse() {
    class ThrowableFailure(override val cause: Throwable) : PendingGuestsFailure()
}
