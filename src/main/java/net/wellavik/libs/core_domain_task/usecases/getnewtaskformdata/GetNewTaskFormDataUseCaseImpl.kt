/*
 * Fetches the task form from the repository once and turns it into a typed result. Stream errors
 * are first folded into a failure value. The map step then either converts the success payload to
 * the requested type or rewraps the failure, so the returned Single reports problems as a Failure
 * value rather than as an error signal.
 */
package net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import kotlin.reflect.KClass

class GetNewTaskFormDataUseCaseImpl(
    private val repository: TaskRepository
): GetNewTaskFormDataUseCase, Converter {

    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return repository.getTaskForm()
            // Stream errors become an Unexpected failure result
            .onErrorResumeNext { error: Throwable ->
                Single.just(Failure(Unexpected(cause = error)))
            }
            .map {
                // A stream error arrives here as Failure(Unexpected) and is rewrapped like any
                // other repository failure, so every failure the caller sees is FormDataNotFound.
                when (it) {
                    is Success -> {
                        Success(
                            try {
                                it.value.convert(type)
                            } catch (e: Exception) {
                                // return@map leaves the lambda early and skips the Success
                                // wrapper, so a payload that cannot be converted yields a failure
                                // carrying the exception.
                                return@map Failure(GetNewTaskFormDataError.FormDataNotFound(e))
                            }
                        )
                    }
                    is Failure -> {
                        Failure(it.error.toErrorResponse())
                    }
                }
            }
    }

    private fun CustomError.toErrorResponse(): ErrorResponse = GetNewTaskFormDataError.FormDataNotFound(this)
}
