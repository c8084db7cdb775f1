/*
 * Defines the single error a failed related-guest unlink reports, with an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.unlinkrelatedguest

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class UnlinkRelatedGuestError : ErrorResponse() {
    data class NotUnlinked(override val cause: Throwable? = null) : UnlinkRelatedGuestError()
}
