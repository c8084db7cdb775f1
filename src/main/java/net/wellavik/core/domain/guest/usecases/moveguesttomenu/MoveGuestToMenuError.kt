/*
 * Failure returned when guests could not be moved to a menu.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttomenu

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class MoveGuestToMenuError : ErrorResponse() {
    data class MoveGuestToMenuNotMoved(override val cause: Throwable? = null) :
        MoveGuestToMenuError() {
        /**
         * Prints as NotMoved plus cause, not the full class name.
         */
        override fun toString() = "NotMoved(cause=$cause)"
    }
}
