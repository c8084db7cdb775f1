/*
 * Error type for failed event-setting edits; it keeps the underlying NotFound or BadRequest error
 * as its cause.
 */
package net.wellavik.core.domain.guest.usecases.editeventsetting

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EditEventSettingError : ErrorResponse() {
    class EventSettingCauseError(override val cause: Throwable) : EditEventSettingError()
}
