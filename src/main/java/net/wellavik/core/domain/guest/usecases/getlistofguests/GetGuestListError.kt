package net.wellavik.core.domain.guest.usecases.getlistofguests

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetGuestListError : ErrorResponse() {
    data class Generic(
        override val cause: Throwable? = null
    ) : GetGuestListError() {
        /**
         * Prints as NotFound, not as the class name Generic.
         */
        override fun toString(): String = "NotFound(cause=$cause)"
    }
}
