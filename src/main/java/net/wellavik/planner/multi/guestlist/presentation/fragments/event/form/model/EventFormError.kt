/*
 * Errors for the event form, each an ErrorResponse that can carry the underlying Throwable as its
 * cause, which defaults to null.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EventFormError : ErrorResponse() {

    data class EventNotSaved(override val cause: Throwable? = null) : EventFormError()

    data class EventNotRemoved(override val cause: Throwable? = null) : EventFormError()

    data class InvalidEventName(override val cause: Throwable? = null) : EventFormError()
}
