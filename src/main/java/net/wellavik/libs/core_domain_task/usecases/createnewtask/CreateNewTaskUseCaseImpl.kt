/*
 * Creates a task through TaskRepository and returns the outcome as a Result. Stream errors are
 * first folded into Failure(Unexpected), so the mapping step sees every outcome as a Result.
 * Successes are converted to the requested class, and each failure, whether from the repository or
 * from conversion, ends as CreateNewTaskError.NotCreated.
 */
package net.wellavik.libs.core_domain_task.usecases.createnewtask

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

/**
 * Implements Converter, which supplies the convert call used on the created task.
 */
class CreateNewTaskUseCaseImpl(private val repository: TaskRepository) : CreateNewTaskUseCase, Converter {

    override fun <T : Any> execute(
        title: String,
        description: String?,
        presentAt: String?,
        periodId: Int?,
        categoryId: Int,
        returnObject: KClass<T>
    ): Single<Result<T, ErrorResponse>> = repository
        .createTask(title, description, presentAt, periodId, categoryId)
        .onErrorResumeNext { error: Throwable ->
            Single.just(Failure(Unexpected(cause = error)))
        }
        .map { result ->
            when (result) {
                is Success -> {
                    // Conversion runs inside try, so a value that cannot become returnObject
                    // yields NotCreated holding the exception instead of erroring the Single.
                    try {
                        val newTask = result.value.convert(returnObject)
                        Success(newTask)
                    } catch (e: Exception) {
                        Failure(CreateNewTaskError.NotCreated(e))
                    }
                }
                is Failure -> Failure(result.error.toErrorResponse())
            }
        }

    /**
     * With only an else branch, any repository error, including the Unexpected wrapper, maps to
     * NotCreated with the original kept as cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            else -> CreateNewTaskError.NotCreated(this)
        }
    }
}
