/*
 * Error cases for the request-form fetch; NotFound carries an optional cause, null by default.
 */
package net.wellavik.core.domain.guest.usecases.getrsvprequestform

import com.bravatec.android.lib.base.classes.ErrorResponse

@SuppressWarnings("Detekt.FunctionNaming")
sealed class RequestFormError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : RequestFormError()
}
