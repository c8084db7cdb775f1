/*
 * Defines the RSVP request screen's errors as ErrorResponse subtypes. Load and send failures wrap
 * the domain error as their cause. The two validation errors default cause to null because they
 * are built locally.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class RequestFormError : ErrorResponse() {

    class FormLoadError(override val cause: Throwable?) : RequestFormError()

    class InvalidMessageError(
        override val cause: Throwable? = null
    ) : RequestFormError()

    class SendError(override val cause: Throwable?) : RequestFormError()

    class NoModeSelectedError(
        override val cause: Throwable? = null
    ) : RequestFormError()
}
