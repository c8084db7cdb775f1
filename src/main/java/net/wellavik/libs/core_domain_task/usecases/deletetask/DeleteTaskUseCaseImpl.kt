/*
 * Deletes a task by id through TaskRepository and reports the outcome as a Result. Stream errors
 * become Failure(Unexpected) before mapping, successes pass through unchanged, and failures are
 * translated by toErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.deletetask

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class DeleteTaskUseCaseImpl(private val repository: TaskRepository) : DeleteTaskUseCase {

    override fun execute(id: Int): Single<Result<Boolean, ErrorResponse>> {
        return repository
            .deleteTask(id)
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
     * NoInternet is checked first and becomes ErrorResponse.NoInternet, unlike in the note and
     * creation use cases; every other CustomError becomes DeleteTaskNotDeleted holding the
     * original as cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> DeleteTaskError.DeleteTaskNotDeleted(this)
        }
    }
}
