/*
 * Adds a note to a task by passing the text to TaskRepository.updateNote. A stream error first
 * becomes an Unexpected failure. Then every Failure is rewrapped as AddNoteError.NoteNotAdded,
 * while a Success passes through unchanged.
 */
package net.wellavik.libs.core_domain_task.usecases.addnote

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class AddNoteUseCaseImpl(
    private val repository: TaskRepository
) : AddNoteUseCase {

    override fun addNote(text: String, taskId: Int): Single<Result<Boolean, ErrorResponse>> =
        repository.updateNote(text, taskId)
            // Errors raised by the stream become an unexpected failure
            .onErrorResumeNext { error: Throwable ->
                Single.just<Result<Boolean, CustomError>>(Failure(Unexpected(cause = error)))
            }
            .map { result ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }

    /**
     * The CustomError itself becomes the cause, so the repository's error or the Unexpected stays
     * reachable from NoteNotAdded.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = AddNoteError.NoteNotAdded(this)
}
