/*
 * Loads the full task list from the repository and hands it back as the caller's type.
 * TaskListErrorMapper first turns thrown errors into Failure(Unexpected). Then map converts
 * successes and translates each CustomError into an ErrorResponse, so callers branch on one Result
 * shape.
 */
package net.wellavik.libs.core_domain_task.usecases.getalltasks

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

internal class GetAllTasksUseCaseImpl(
    private val repository: TaskRepository
) : GetAllTasksUseCase, Converter {

    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.getTaskList()
            .onErrorResumeNext(TaskListErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        // A failed conversion reaches subscribers as
                        // Failure(ErrorResponse.Unexpected) rather than as an error signal.
                        try {
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }
    }

    /**
     * NotFound is the only case that becomes a task-specific error. NoInternet keeps its meaning
     * as ErrorResponse.NoInternet, and any other CustomError becomes ErrorResponse.Unexpected. In
     * each case the original error is passed along.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NotFound -> GetAllTasksError.TasksNotRetrieved(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
