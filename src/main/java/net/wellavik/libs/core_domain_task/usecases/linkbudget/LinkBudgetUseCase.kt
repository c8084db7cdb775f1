/*
 * Declares linking a budget to a task by their ids, emitted once as a Result whose success value
 * has the caller's requested type.
 */
package net.wellavik.libs.core_domain_task.usecases.linkbudget

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface LinkBudgetUseCase {
    fun <T : Any> linkBudget(
        taskId: Int,
        budgetId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
