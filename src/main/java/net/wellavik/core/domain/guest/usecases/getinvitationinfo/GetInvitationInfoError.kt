package net.wellavik.core.domain.guest.usecases.getinvitationinfo

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Has a single case, NotFound2, for BadRequest and NotFound failures.
 */
sealed class GetInvitationInfoError : ErrorResponse() {
    data class NotFound2(
        override val cause: Throwable? = null
    ) : GetInvitationInfoError() {
        /**
         * Prints as NotFound, not as the class name NotFound2.
         */
        override fun toString(): String = "NotFound(cause=$cause)"
    }
}
