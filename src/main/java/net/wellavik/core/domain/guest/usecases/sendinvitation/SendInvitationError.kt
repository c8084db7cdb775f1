/*
 * Defines errors for sending invitations as an ErrorResponse subtype, with NotSentError carrying
 * an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitation

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SendInvitationError : ErrorResponse() {
    data class NotSentError(override val cause: Throwable? = null) : SendInvitationError()
}
