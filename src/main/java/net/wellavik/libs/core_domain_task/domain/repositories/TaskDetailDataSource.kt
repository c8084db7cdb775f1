package net.wellavik.libs.core_domain_task.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.t

import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity

/**
 * Declares the same two lookups as TaskDetailRepository, with identical signatures and result
 * types.
 */
interface TaskDetailDataSource {
    fun getTaskDetail(taskId: Int): t<Result<TaskDetailResponseEntity, CustomError>>

    fun getTaskDetailByIds(listId: Int, taskId: Int): t<Result<TaskDetailResponseEntity, CustomError>>
}
