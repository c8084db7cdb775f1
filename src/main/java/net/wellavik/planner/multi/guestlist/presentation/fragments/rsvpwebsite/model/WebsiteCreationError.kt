/*
 * Defines the error types for website creation, each carrying a Throwable cause, as subtypes of
 * ErrorResponse.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class WebsiteCreationError : ErrorResponse() {
    class ThrowableError(override val cause: Throwable?) : WebsiteCreationError()
    class CauseError(override val cause: Throwable?) : WebsiteCreationError()
}
