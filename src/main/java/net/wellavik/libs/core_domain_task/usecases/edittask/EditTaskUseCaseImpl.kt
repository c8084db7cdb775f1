/*
 * Edits a task through the repository and reshapes the answer for callers. The repository's Single
 * is first passed through UnexpectedErrorMapper, so a thrown error arrives as a Failure value.
 * Then map converts a success to the requested class and folds every failure into
 * EditTaskError.NotUpdatedError.
 */
package net.wellavik.libs.core_domain_task.usecases.edittask

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

internal class EditTaskUseCaseImpl(
    private val repository: TaskRepository
) : EditTaskUseCase, Converter {

    override fun <T : Any> editTask(
        taskId: Int,
        title: String,
        description: String?,
        presentAt: String?,
        periodId: Int?,
        categoryId: Int,
        returnObject: KClass<T>
    ): Single<Result<T, ErrorResponse>> {

        // A thrown stream error and a repository Failure both end as NotUpdatedError; in the first
        // case it wraps an Unexpected whose cause is the throwable.
        return repository.updateTask(
            taskId, title, description,
            presentAt, periodId, categoryId
        ).onErrorResumeNext(UnexpectedErrorMapper).map { result ->
            when (result) {
                is Success -> {
                    // A conversion exception is caught here and reported as NotUpdatedError too,
                    // so the Single still emits a Result instead of an error.
                    try {
                        Success(result.value.convert(returnObject))
                    } catch (e: Exception) {
                        Failure(EditTaskError.NotUpdatedError(e))
                    }
                }
                is Failure -> Failure(result.error.toErrorResponse())
            }
        }
    }

    private fun CustomError.toErrorResponse(): ErrorResponse = EditTaskError.NotUpdatedError(this)
}
