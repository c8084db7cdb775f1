/*
 * Contract for unlinking the budget of task taskId, answering once with a Result whose success
 * value has type T.
 */
package net.wellavik.libs.core_domain_task.usecases.unlinkbudget

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface UnlinkBudgetUseCase {
    fun <T : Any> unlinkBudget(taskId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
