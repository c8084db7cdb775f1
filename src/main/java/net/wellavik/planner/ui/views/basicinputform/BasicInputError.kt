/*
 * Failures that close the input dialog and call its dismiss callback, instead of showing the
 * inline error; each may carry a cause.
 */
package net.wellavik.planner.ui.views.basicinputform

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class BasicInputError: ErrorResponse() {
    class NetworkFailure(override val cause: Throwable? = null) : BasicInputError()
    class FatalFailure(override val cause: Throwable? = null) : BasicInputError()
    class ServerFailure(override val cause: Throwable? = null) : BasicInputError()
}
