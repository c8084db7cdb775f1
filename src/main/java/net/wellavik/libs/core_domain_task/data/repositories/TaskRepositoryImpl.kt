package net.wellavik.libs.core_domain_task.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success

import io.reactivex.t

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.toTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailDataSource

/**
 * Requests here are keyed by task id rather than budget id; the result conversion matches the
 * budget-based repository.
 */
internal class TaskRepositoryImpl(
    private val remoteDS: RemoteTaskDataSource
) : TaskDetailDataSource {

    override fun unlink(taskId: Int): t<Result<TaskDetailResponseEntity, CustomError>> {
        // Only taskId reaches the data source, which is asked for a summary.
        return remoteDS.getTaskDetailSummary(taskId).k { result -> result.toDomainResult() }
    }

    override fun link(categoryId: Int, taskId: Int): t<Result<TaskDetailResponseEntity, CustomError>> {
        // The data source takes its arguments in the opposite order
        return remoteDS.getTaskDetailByTypeAndId(taskId, categoryId).k { result -> result.toDomainResult() }
    }

    /**
     * Only a Success value is converted; a Failure is returned as the same object.
     */
    private fun Result<RemoteTaskDetailResponseEntity, CustomError>.toDomainResult(): Result<TaskDetailResponseEntity, CustomError> {
        return when (this) {
            is Success -> Success(this.value.toTaskDetailResponseEntity())
            is Failure -> this
        }
    }
}
