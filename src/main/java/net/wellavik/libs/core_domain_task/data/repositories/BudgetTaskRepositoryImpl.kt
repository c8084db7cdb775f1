package net.wellavik.libs.core_domain_task.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.BudgetTaskRepository

internal class BudgetTaskRepositoryImpl(
    private val remoteDS: RemoteTaskDataSource
) : BudgetTaskRepository {

    override fun unlinkBudget(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>> {
        // The one id sent is the task's (the {taskId} of the unlink call); no budget id is sent.
        return remoteDS.unlinkBudget(taskId).map { result -> result.toDomainResult() }
    }

    /**
     * Unlike in the category repository, the ids reach the data source in the same order they
     * arrive here: budget first, then task.
     */
    override fun linkBudget(budgetId: Int, taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>> {
        return remoteDS.linkBudget(budgetId, taskId).map { result -> result.toDomainResult() }
    }

    /**
     * A Success is rebuilt around the converted detail, while a Failure is returned as the same
     * object with its error untouched. It is private, so the conversion stays inside this class.
     */
    private fun Result<RemoteTaskDetailResponseEntity, CustomError>.toDomainResult(): Result<TaskDetailResponseEntity, CustomError> {
        return when (this) {
            is Success -> Success(this.value.toTaskDetailResponseEntity())
            is Failure -> this
        }
    }
}
