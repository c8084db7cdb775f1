package net.wellavik.core.domain.guest.usecases.getinvitationinfo

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Has a single case, NotFound, for BadRequest and NotFound failures.
 */
sealed class GetInvitationInfoError : ErrorResponse() {
    data class NotFound(
        override val cause: Throwable? = null
    ) : GetInvitationInfoError() {
        /**
         * Prints as NotFound(cause=...).
         */
        override fun toString(): String = "NotFound(cause=$cause)"
    }
}
