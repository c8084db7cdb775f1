/*
 * Errors for adding a note: NoteNotAdded keeps the failure's cause and prints itself as NotAdded.
 */
package net.wellavik.libs.core_domain_task.usecases.addnote

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddNoteError : ErrorResponse() {

    data class NoteNotAdded(override val cause: Throwable? = null) : AddNoteError() {
        override fun toString() = "NotAdded(cause=$cause)"
    }
}
