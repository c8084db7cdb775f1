/*
 * Marks a task pending again through the repository and returns the outcome as a Result with
 * ErrorResponse failures. An exception from markTaskPending is recovered into a Failure holding
 * Unexpected before mapping. ErrorMapper then applies the shared status-change conversion, giving
 * NoInternet for offline errors and NotChanged for the rest.
 */
package net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import net.wellavik.libs.core_domain_task.usecases.changestatustask.toErrorResponse

class IncompleteTaskImpl(
    private val repository: TaskRepository
) : IncompleteTaskUseCase {

    override fun execute(taskId: Int): Single<Result<Boolean, ErrorResponse>> {
        // taskId is handed to markTaskPending unchanged, with no range check here.
        return repository.markTaskPending(taskId)
            .onErrorResumeNext(UnexpectedFailureMapper)
            .map(ErrorMapper)
    }

    /**
     * Turns a thrown error into an ordinary Failure value, so the returned Single completes with a
     * Result instead of failing.
     */
    private object UnexpectedFailureMapper : (Throwable) -> SingleSource<Result<Boolean, CustomError>> {
        override operator fun invoke(exception: Throwable): SingleSource<Result<Boolean, CustomError>> {
            return Single.just(Failure(Unexpected(cause = exception)))
        }
    }

    /**
     * Leaves Success untouched and swaps a CustomError failure for its ErrorResponse counterpart.
     */
    private object ErrorMapper : (Result<Boolean, CustomError>) -> Result<Boolean, ErrorResponse> {
        override fun invoke(result: Result<Boolean, CustomError>): Result<Boolean, ErrorResponse> {
            return when(result) {
                is Success -> result
                is Failure -> Failure(result.error.toErrorResponse())
            }
        }
    }
}
