/*
 * Errors for moving guests to a group; NotMoved carries a possibly null cause.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttogroup

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class MoveGuestError : ErrorResponse() {
    class NotMoved(
        override val cause: Throwable?
    ) : MoveGuestError()
}
