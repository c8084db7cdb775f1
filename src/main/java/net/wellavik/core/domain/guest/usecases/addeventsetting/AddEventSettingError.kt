/*
 * Use-case error for adding event settings, wrapping the underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.addeventsetting

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddEventSettingError : ErrorResponse() {
    class CauseError(override val cause: Throwable) : AddEventSettingError()
}
