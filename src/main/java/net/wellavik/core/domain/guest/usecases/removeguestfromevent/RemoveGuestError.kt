/*
 * Defines the error returned when removing guests fails, carrying the underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.removeguestfromevent

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class RemoveGuestError : ErrorResponse() {
    class RemovalFailure(override val cause: Throwable?) : RemoveGuestError()
}
