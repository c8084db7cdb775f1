package net.wellavik.libs.core_domain_task.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity

/**
 * Declares the same two lookups as TaskDetailRepository, with identical signatures and result
 * types.
 */
interface TaskDetailDataSource {
    fun getTaskDetail(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>

    fun getTaskDetailByIds(listId: Int, taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
}
