/*
 * Defines the single error a failed invitation-message send reports, with an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitationmessage

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SendInvitationMessageError : ErrorResponse() {
    data class NotSent(override val cause: Throwable? = null) : SendInvitationMessageError()
}
