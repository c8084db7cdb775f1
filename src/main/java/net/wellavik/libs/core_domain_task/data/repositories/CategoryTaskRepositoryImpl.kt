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
import net.wellavik.libs.core_domain_task.domain.repositories.CategoryTaskRepository

/**
 * Internal, so only this module can build it; its only state is the data source.
 */
internal class CategoryTaskRepositoryImpl(
    private val remoteDS: RemoteTaskDataSource
) : CategoryTaskRepository {

    override fun unlinkCategory(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>> {
        // Only taskId reaches the data source, which unlinks its category.
        return remoteDS.unlinkCategory(taskId).map { result -> result.toDomainResult() }
    }

    override fun linkCategory(taskId: Int, categoryId: Int): Single<Result<TaskDetailResponseEntity, CustomError>> {
        // The data source takes its arguments in the opposite order
        return remoteDS.linkCategory(categoryId, taskId).map { result -> result.toDomainResult() }
    }

    /**
     * The conversion matches the budget-task repository: the Success value goes through
     * toTaskDetailResponseEntity, and a Failure is returned as the same object with its
     * CustomError.
     */
    private fun Result<RemoteTaskDetailResponseEntity, CustomError>.toDomainResult(): Result<TaskDetailResponseEntity, CustomError> {
        return when (this) {
            is Success -> Success(this.value.toTaskDetailResponseEntity())
            is Failure -> this
        }
    }
}
