/*
 * Defines the preview screen's error type, which carries an optional throwable as its cause.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class RsvpPreviewError : ErrorResponse() {
    class ThrowableError(override val cause: Throwable? = null) : RsvpPreviewError()
}
