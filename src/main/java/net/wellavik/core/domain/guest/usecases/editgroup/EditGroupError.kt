/*
 * Error type for failed group edits; it keeps the underlying NotFound or BadRequest error as its
 * cause.
 */
package net.wellavik.core.domain.guest.usecases.editgroup

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EditGroupError : ErrorResponse() {
    class GroupCauseError(override val cause: Throwable) : EditGroupError()
}
