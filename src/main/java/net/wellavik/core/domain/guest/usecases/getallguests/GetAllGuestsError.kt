/*
 * Errors the guest-list use case reports, each carrying its underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.getallguests

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetAllGuestsError: ErrorResponse() {
    class GetAllGuestsCauseError(override val cause: Throwable) : GetAllGuestsError()
}
