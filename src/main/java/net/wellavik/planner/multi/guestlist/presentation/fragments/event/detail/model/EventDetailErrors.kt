package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Errors of the event detail screen, each wrapping the error it came from.
 */
sealed class EventDetailErrors : ErrorResponse() {
    data class SettingsFormError(val error: ErrorResponse) : EventDetailErrors()
    data class UnexpectedEventError(val error: ErrorResponse) : EventDetailErrors()
}
