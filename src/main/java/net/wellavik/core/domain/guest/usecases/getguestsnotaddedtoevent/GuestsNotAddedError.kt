/*
 * Failures specific to fetching guests not added; NotFound wraps the repository's not-found error.
 */
package net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GuestsNotAddedError : ErrorResponse() {
    class NotFound(override val cause: Throwable?) : GuestsNotAddedError()
}
