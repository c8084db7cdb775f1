/*
 * Defines the one confirmation error, whose cause defaults to null.
 */
package net.wellavik.core.domain.guest.usecases.confirmguest

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ConfirmGuestError : ErrorResponse() {
    data class NotConfirmed(override val cause: Throwable? = null) : ConfirmGuestError()
}
