package net.wellavik.core.domain.guest.usecases.getlistofguests

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetGuestListError : ErrorResponse() {
    data class NotFound2(
        override val cause: Throwable? = null
    ) : GetGuestListError() {
        /**
         * Prints as NotFound, not as the class name NotFound2.
         */
        override fun toString(): String = "NotFound(cause=$cause)"
    }
}
