/*
 * Errors specific to ignoring guests; NotIgnoredError keeps the originating CustomError as its
 * cause.
 */
package net.wellavik.core.domain.guest.usecases.ignoreguest

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class IgnoreGuestError : ErrorResponse() {
    data class NotIgnoredError(override val cause: Throwable? = null) : IgnoreGuestError()
}
