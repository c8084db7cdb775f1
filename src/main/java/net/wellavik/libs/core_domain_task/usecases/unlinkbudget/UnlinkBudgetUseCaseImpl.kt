/*
 * Unlinks the budget of a task through BudgetTaskRepository and maps the answer to Result<T,
 * ErrorResponse>, in the same shape as the category-linking use case. Stream errors from the
 * repository, failures it reports and exceptions during conversion all become
 * UnlinkBudgetErrorResponse.NotUnlinked, with the original problem as cause.
 */
package net.wellavik.libs.core_domain_task.usecases.unlinkbudget

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libs.core_domain_task.domain.repositories.BudgetTaskRepository

class UnlinkBudgetUseCaseImpl(
    private val repository: BudgetTaskRepository
) : UnlinkBudgetUseCase, Converter {

    override fun <T : Any> unlinkBudget(
        taskId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        repository.unlinkBudget(taskId)
            // Stream errors are turned into an unexpected failure result
            .onErrorResumeNext { error: Throwable -> Single.just(Failure(Unexpected(cause = error))) }
            .map {
                // Order matters: a stream error arrives here as Failure(Unexpected(error)), and
                // the Failure branch turns it into NotUnlinked(cause = Unexpected(error)).
                when (it) {
                    is Success -> try {
                        Success(it.value.convert(type))
                    } catch (e: Exception) {
                        // Only Exception is caught, so another Throwable from convert errors the
                        // Single, since no error handler follows map.
                        Failure<ErrorResponse>(UnlinkBudgetErrorResponse.NotUnlinked(e))
                    }

                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }

    /**
     * Keeps the reported CustomError itself as cause, so callers can still see what the repository
     * answered.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = UnlinkBudgetErrorResponse.NotUnlinked(
        cause = this
    )
}
