/*
 * Declares the remote operations for tasks, budgets and expenses. Each returns an RxJava Single
 * that emits a Result carrying either the success value or a CustomError, so callers branch on the
 * Result rather than on the type. Reads return remote entities, status changes return a Boolean,
 * and creating or updating a task returns the task entity.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemotePostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity

interface RemoteTaskDataSource {
    /**
     * Only this method has a default argument, so taskId may be omitted or passed as null; what a
     * missing id fetches is left to the implementation.
     */
    fun getTaskFormData(taskId: Int? = null): Single<Result<RemoteTaskFormResponseEntity, CustomError>>
    /**
     * Answers with a Boolean rather than an entity, as do addPostponedTasks, markTaskAsDone,
     * markTaskAsPending and updateNote.
     */
    fun deleteTask(taskId: Int): Single<Result<Boolean, CustomError>>
    /**
     * Takes no arguments, like getTaskList, getPostponementInfo and the two expense reads.
     */
    fun addPostponedTasks(): Single<Result<Boolean, CustomError>>
    fun getTaskList(): Single<Result<RemoteTaskListResponseEntity, CustomError>>
    fun unlinkBudget(taskId: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>>

    /**
     * The link and unlink calls answer with the task detail, as getTaskDetailById does. Only this
     * one and linkBudget take a second id.
     */
    fun linkCategory(categoryId: Int, taskId: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>>
    fun getTaskDetailById(taskId: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>>
    /**
     * budgetId comes before taskId and both are Int, so swapped arguments still compile; named
     * arguments at call sites guard against that.
     */
    fun linkBudget(budgetId: Int, taskId: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>>


    /**
     * These two calls differ only by name: both take just the task id and answer with a Boolean.
     */
    fun markTaskAsDone(taskId: Int): Single<Result<Boolean, CustomError>>
    fun markTaskAsPending(taskId: Int): Single<Result<Boolean, CustomError>>

    fun getPostponementInfo(): Single<Result<RemotePostponementTaskInfoResponseEntity, CustomError>>

    /**
     * Sends note as the task's note text.
     */
    fun updateNote(note: String, taskId: Int): Single<Result<Boolean, CustomError>>

    /**
     * description, date and period may be null. title and category may not.
     */
    fun updateTask(taskId: Int, title: String, description: String?, date: String?, period: Int?, category: Int): Single<Result<RemoteTaskResponseEntity, CustomError>>

    fun getExpenseList(): Single<Result<RemoteExpenseListEntity, CustomError>>

    /**
     * Uses the Budget type nested inside RemoteExpenseListEntity, which ties both expense reads to
     * that one model.
     */
    fun getExpenseBudgets(): Single<Result<List<RemoteExpenseListEntity.Budget>, CustomError>>

    /**
     * estimatedCost is a Float, which cannot hold every decimal amount exactly.
     */
    fun createBudget(
        title: String,
        categoryId: Int,
        estimatedCost: Float
    ): Single<Result<RemoteBudgetEntity, CustomError>>

    /**
     * Same fields as updateTask, without a task id.
     */
    fun createTask(
        title: String,
        description: String?,
        date: String?,
        period: Int?,
        category: Int
    ): Single<Result<RemoteTaskResponseEntity, CustomError>>

    /**
     * Unlike linkCategory, this takes only the task id, so no category is named when removing the
     * link.
     */
    fun unlinkCategory(taskId: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>>

}
