/*
 * Error type for the event-table fetch; its single case, NotFound, may carry the underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.geteventtable

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetEventTableError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetEventTableError()
}
