package net.wellavik.libs.core_domain_task.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity

/**
 * Unlinks a task's budget or links one to it; both answer with the task detail.
 */
interface BudgetTaskRepository {
    fun unlinkBudget(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
    fun linkBudget(budgetId: Int, taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
}
