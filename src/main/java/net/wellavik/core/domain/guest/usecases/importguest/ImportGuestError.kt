/*
 * Defines the errors guest import can report; NotImported wraps an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.importguest

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ImportGuestError : ErrorResponse() {
    data class NotImported(override val cause: Throwable? = null) : ImportGuestError()
}
