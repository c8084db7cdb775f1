/*
 * Adds postponed tasks through the task repository and reshapes failures into ErrorResponse
 * values. A thrown error is caught first and turned into a Failure holding Unexpected, so it flows
 * on as data. The map step then converts each CustomError. Recovery must come before the map so
 * that caught exceptions get the same conversion.
 */
package net.wellavik.libs.core_domain_task.usecases.addpostponedtasks

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository

internal class AddPostponedTasksUseCaseImpl(
    private val taskRepository: TaskRepository
) : AddPostponedTasksUseCase {

    override operator fun invoke(): Single<Result<Boolean, ErrorResponse>> {
        // The Boolean comes straight from addPostponedTasks. Only failures are reshaped below.
        return taskRepository.addPostponedTasks()
            .onErrorResumeNext(UnexpectedFailureMapper)
            .map { result ->
                when(result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> result
                }
            }
    }

    /**
     * Wraps any thrown error as Unexpected so the subscriber gets a Failure value instead of an
     * error signal.
     */
    private object UnexpectedFailureMapper : (Throwable) -> SingleSource<Result<Boolean, CustomError>> {
        override operator fun invoke(exception: Throwable): SingleSource<Result<Boolean, CustomError>> {
            return Single.just(Failure(Unexpected(cause = exception)))
        }
    }

    /**
     * NoInternet keeps its own type, and every other CustomError, including Unexpected, becomes
     * NotAdded with the original as its cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(cause = this)
            else -> AddPostponedTaskError.NotAdded(cause = this)
        }
    }
}
