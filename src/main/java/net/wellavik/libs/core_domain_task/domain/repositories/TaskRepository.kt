/*
 * Declares the task data source: listing, reading, creating, updating, completing, marking pending
 * and deleting tasks, adding postponed tasks and reading postponement info, loading the task form,
 * and writing or clearing a task's note. Each call answers once through a Single with a Result
 * that holds the value or a CustomError. Calls typed Boolean bring back no entity, only a flag.
 */
package net.wellavik.libs.core_domain_task.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.domain.entities.PostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity

interface TaskRepository {

    fun getTaskList(): Single<Result<TaskListResponseEntity, CustomError>>

    fun addPostponedTasks(): Single<Result<Boolean, CustomError>>

    fun getPostponementTaskInfo(): Single<Result<PostponementTaskInfoResponseEntity, CustomError>>

    /**
     * Answers with the same detail type that the budget and category link calls return.
     */
    fun getTaskDetail(taskId: Int): Single<Result<TaskDetailResponseEntity, CustomError>>

    fun deleteTask(taskId: Int): Single<Result<Boolean, CustomError>>

    fun completeTask(taskId: Int): Single<Result<Boolean, CustomError>>

    /**
     * description, notes and groupId may be null, as in updateTask.
     */
    fun createTask(
        title: String,
        description: String?,
        notes: String?,
        groupId: Int?,
        order: Int
    ): Single<Result<TaskResponseEntity, CustomError>>

    fun getTaskForm(): Single<Result<TaskFormResponseEntity, CustomError>>

    /**
     * Clears the task's note by sending an empty one; the task itself stays (see deleteTask).
     */
    fun deleteNote(taskId: Int): Single<Result<Boolean, CustomError>>

    fun markTaskPending(taskId: Int): Single<Result<Boolean, CustomError>>

    /**
     * Takes the same fields as createTask, plus the id of the task to change.
     */
    fun updateTask(
        taskId: Int,
        title: String,
        description: String?,
        notes: String?,
        groupId: Int?,
        order: Int
    ): Single<Result<TaskResponseEntity, CustomError>>

    /**
     * The note text comes first and the task id second, and AddNoteUseCaseImpl passes them in that
     * order.
     */
    fun updateNote(note: String, taskId: Int): Single<Result<Boolean, CustomError>>
}
