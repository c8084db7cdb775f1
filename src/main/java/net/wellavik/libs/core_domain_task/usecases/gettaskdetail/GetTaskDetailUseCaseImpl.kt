/*
 * Loads a task's details from TaskRepository and reshapes the outcome. A success is converted to
 * the caller's type. A stream error, a repository Failure and a conversion exception each end up
 * as TaskDetailError.NotFound, so the Single emits a Result rather than passing those errors on.
 */
package net.wellavik.libs.core_domain_task.usecases.gettaskdetail

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

class GetTaskDetailUseCaseImpl(
    private val repository: TaskRepository
) : GetTaskDetailUseCase, Converter {

    override fun <T : Any> getTaskDetail(
        bookingId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // Resuming before map wraps an upstream error e as Failure(Unexpected(cause = e)). The
        // Failure branch then yields NotFound(e), so e stays the cause.
        return repository.getTaskDetail(bookingId)
            // Stream errors are turned into a Failure so they go through the mapping below
            .onErrorResumeNext { error: Throwable ->
                Single.just<Result<TaskDetailResponseEntity, CustomError>>(Failure(Unexpected(cause = error)))
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> try {
                        // The type argument picks the target class for convert. Any Exception
                        // convert throws becomes NotFound, with that exception as its cause.
                        Success(result.value.convert(type))
                    } catch (exception: Exception) {
                        Failure(TaskDetailError.NotFound(exception))
                    }
                }
            }
    }

    /**
     * Keeps only the CustomError's cause and drops the error itself, so a Failure whose error has
     * a null cause yields NotFound(null).
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
       return TaskDetailError.NotFound(cause)
    }
}
