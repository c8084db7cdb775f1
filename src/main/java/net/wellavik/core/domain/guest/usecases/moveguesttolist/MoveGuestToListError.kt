/*
 * Failure returned when guests could not be moved to a list.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttolist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class MoveGuestToListError : ErrorResponse() {
    data class MoveGuestToListNotMoved(override val cause: Throwable? = null) :
        MoveGuestToListError() {
        /**
         * Prints as NotMoved plus cause, not the full class name.
         */
        override fun toString() = "NotMoved(cause=$cause)"
    }
}
