/*
 * Deletes a note by id through TaskRepository and reports the outcome as a Result. Repository
 * successes pass through untouched, and failures are rewrapped as DeleteNoteError.NotDeleted.
 */
package net.wellavik.libs.core_domain_task.usecases.deletenote

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class DeleteNoteUseCaseImpl(private val repository: TaskRepository) : DeleteNoteUseCase {

    /**
     * The note is removed through deleteNote, not deleteTask; stream errors become Unexpected,
     * then NotDeleted.
     */
    override fun execute(id: Int): Single<Result<Boolean, ErrorResponse>> {
        // The success Result is returned as the same object, so its Boolean is whatever the
        // repository reported.
        return repository
            .deleteNote(id)
            .onErrorResumeNext { error: Throwable ->
                Single.just(Failure(Unexpected(cause = error)))
            }
            .map { result ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }
    }

    /**
     * Only an else branch exists, so every CustomError, a NoInternet one included, becomes
     * NotDeleted with the original error kept as cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            else -> DeleteNoteError.NotDeleted(this)
        }
    }
}
