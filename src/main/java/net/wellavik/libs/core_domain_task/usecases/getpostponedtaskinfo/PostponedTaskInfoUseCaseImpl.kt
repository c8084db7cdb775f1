/*
 * Loads postponed-task info from the repository once and returns it as a typed result. As in the
 * form-data use case, stream errors are caught and turned into a failure value. The map step then
 * converts a success payload to the requested type, and failures are rewrapped. Unlike that case,
 * a no-internet failure keeps its own error kind.
 */
package net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import kotlin.reflect.KClass

class PostponedTaskInfoUseCaseImpl(
    private val taskRepository: TaskRepository
) : PostponedTaskInfoUseCase, Converter {

    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        taskRepository.getPostponementTaskInfo()
            // Stream errors become an Unexpected failure result
            .onErrorResumeNext { exception: Throwable ->
                val unexpected = Unexpected(cause = exception)
                Single.just(Failure(unexpected))
            }
            .map {
                when(it) {
                    is Success -> {
                        Success(
                            try {
                                it.value.convert(type)
                            } catch (e: Exception) {
                                // Leaves the map lambda early, so a payload that convert cannot
                                // turn into the requested type becomes PostponedTaskInfoNotFound,
                                // with the exception as its cause.
                                return@map Failure(PostponedTaskInfoError.PostponedTaskInfoNotFound(e))
                            }
                        )
                    }
                    is Failure -> {
                        Failure(it.error.toErrorResponse())
                    }
                }
            }

    /**
     * Only NoInternet maps to its own ErrorResponse.NoInternet; every other repository error
     * becomes PostponedTaskInfoNotFound, with the original error kept as its cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> PostponedTaskInfoError.PostponedTaskInfoNotFound(this)
        }
}
