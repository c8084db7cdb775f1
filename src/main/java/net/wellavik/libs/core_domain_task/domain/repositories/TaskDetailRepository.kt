package net.wellavik.libs.core_domain_task.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity

/**
 * Looks up a task detail either by task id alone or by list id plus task id.
 */
interface TaskDetailRepository {
    fun getTaskDetail(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
    fun getTaskDetailByIds(listId: Int, taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>
}
