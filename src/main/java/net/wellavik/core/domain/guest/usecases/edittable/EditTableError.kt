/*
 * Errors the table-editing use case reports, each carrying its underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.edittable

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EditTableError : ErrorResponse() {
    class EditTableCauseError(override val cause: Throwable) : EditTableError()
}
