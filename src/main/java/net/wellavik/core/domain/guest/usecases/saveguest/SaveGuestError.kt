/*
 * Defines the domain error returned when a guest could not be saved, with an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.saveguest

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SaveGuestError : ErrorResponse() {
    data class NotSavedError(override val cause: Throwable? = null) : SaveGuestError()
}
