/*
 * Error type for event lookups, wrapping the repository's NotFound error as cause.
 */
package net.wellavik.core.domain.guest.usecases.getevent

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EventError : ErrorResponse() {
    class EventNotFound(override val cause: Throwable) : EventError()
}
