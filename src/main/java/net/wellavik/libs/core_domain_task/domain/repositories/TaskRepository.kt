package net.wellavik.libs.core_domain_task.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.t

import net.wellavik.libs.core_domain_task.domain.entities.PostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity

/**
 * Every call returns a Result holding either the value or a CustomError.
 */
interface TaskRepository {

    fun getTaskList(): t<Result<TaskListResponseEntity, CustomError>>

    fun hasPendingTasks(): t<Result<Boolean, CustomError>>

    fun getPostponementTaskInfo(): t<Result<PostponementTaskInfoResponseEntity, CustomError>>

    fun getTaskDetail(taskId: Int): t<Result<TaskDetailResponseEntity, CustomError>>

    fun deleteTask(taskId: Int): t<Result<Boolean, CustomError>>

    fun completeTask(taskId: Int): t<Result<Boolean, CustomError>>

    /**
     * description and notes are required here but nullable in updateTask; groupId may be null in
     * both.
     */
    fun createTask(
        title: String,
        description: String,
        notes: String,
        groupId: Int?,
        order: Int
    ): t<Result<TaskResponseEntity, CustomError>>

    fun getTaskForm(): t<Result<TaskFormResponseEntity, CustomError>>

    /**
     * Same signature as deleteTask; markTaskDone likewise mirrors completeTask.
     */
    fun removeTask(taskId: Int): t<Result<Boolean, CustomError>>

    fun markTaskDone(taskId: Int): t<Result<Boolean, CustomError>>

    fun updateTask(
        taskId: Int,
        title: String,
        description: String?,
        notes: String?,
        groupId: Int?,
        order: Int
    ): t<Result<TaskResponseEntity, CustomError>>

    /**
     * Argument order is note first, then taskId, unlike every other method here.
     */
    fun updateNote(note: String, taskId: Int): t<Result<Boolean, CustomError>>
}
