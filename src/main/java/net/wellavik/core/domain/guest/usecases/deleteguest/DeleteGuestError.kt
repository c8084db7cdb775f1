/*
 * Sole failure type for guest deletion, wrapping the repository's error as its cause.
 */
package net.wellavik.core.domain.guest.usecases.deleteguest

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DeleteGuestError : ErrorResponse() {

    class UnderlyingFailure(override val cause: Throwable) : DeleteGuestError()
}
