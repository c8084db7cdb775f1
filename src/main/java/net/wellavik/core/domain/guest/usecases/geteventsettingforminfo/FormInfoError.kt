/*
 * Declares the error family for form info lookups; its one case wraps the cause of a not-found
 * failure.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingforminfo

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class FormInfoError : ErrorResponse() {

    class NotFoundError(override val cause:Throwable) : FormInfoError()
}
