package net.wellavik.libs.core_domain_task.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity

/**
 * Unlinks a task's category or links one to it; same signatures and result types as
 * BudgetTaskRepository, which does the same for budgets.
 */
interface CategoryTaskRepository {
    fun unlinkCategory(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>

    fun linkCategory(taskId: Int, categoryId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
}
