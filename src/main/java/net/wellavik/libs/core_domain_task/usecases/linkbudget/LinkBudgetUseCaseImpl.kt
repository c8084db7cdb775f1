/*
 * Links a budget to a task through BudgetTaskRepository and shapes the outcome as the task detail
 * lookup does. A success is converted to the caller's type. A stream error, a repository Failure
 * and a conversion exception each become LinkBudgetError.NotLinked.
 */
package net.wellavik.libs.core_domain_task.usecases.linkbudget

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
import net.wellavik.libs.core_domain_task.domain.repositories.BudgetTaskRepository

class LinkBudgetUseCaseImpl(
    private val repository: BudgetTaskRepository
) : LinkBudgetUseCase, Converter {
    override fun <T : Any> linkBudget(
        taskId: Int,
        budgetId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // The repository takes the budget id first, so the two ids are passed in the reverse of
        // this method's parameter order.
        return repository.linkBudget(budgetId, taskId)
            // Stream errors are turned into a Failure so they go through the mapping below
            .onErrorResumeNext { error: Throwable ->
                Single.just<Result<TaskDetailResponseEntity, CustomError>>(Failure(Unexpected(cause = error)))
            }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> try {
                        Success(result.value.convert(type))
                    } catch (exception: Exception) {
                        // Any Exception from convert becomes NotLinked, with that exception as its
                        // cause.
                        Failure(LinkBudgetError.NotLinked(exception))
                    }
                }
            }
    }

    private fun CustomError.toErrorResponse(): ErrorResponse {
        // Wraps the whole CustomError as the cause, so a stream error e ends up as
        // NotLinked(Unexpected(cause = e)), with e one level deeper.
        return LinkBudgetError.NotLinked(this)
    }
}
