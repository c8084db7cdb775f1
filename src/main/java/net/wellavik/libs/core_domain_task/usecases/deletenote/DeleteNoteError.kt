/*
 * Failure type for note deletion; NotDeleted optionally keeps the underlying failure as cause.
 */
package net.wellavik.libs.core_domain_task.usecases.deletenote

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DeleteNoteError : ErrorResponse() {
    data class NotDeleted(override val cause: Throwable? = null) : DeleteNoteError()
}
