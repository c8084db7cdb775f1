package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.t

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemotePostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity

/**
 * Remote task calls. Each one types its failure as CustomError inside Result.
 */
interface RemoteTaskDataSource {
    /**
     * taskId defaults to null, so a call with no argument asks for form data not tied to an
     * existing task.
     */
    fun getTaskFormData(taskId: Int? = null): io.reactivex.t<Result<RemoteTaskFormResponseEntity, CustomError>>
    fun deleteTask(taskId: Int): io.reactivex.t<Result<Boolean, CustomError>>
    fun hasTasks(): io.reactivex.t<Result<Boolean, CustomError>>
    fun getTaskList(): io.reactivex.t<Result<RemoteTaskListResponseEntity, CustomError>>
    fun getTaskDetail(taskId: Int): io.reactivex.t<Result<RemoteTaskDetailResponseEntity, CustomError>>

    /**
     * The three detail lookups share one response type. Only this one and getTaskDetailWithOptions
     * take the task type.
     */
    fun getTaskDetailByTypeAndId(taskType: Int, taskId: Int): io.reactivex.t<Result<RemoteTaskDetailResponseEntity, CustomError>>
    fun getTaskDetailById(taskId: Int): io.reactivex.t<Result<RemoteTaskDetailResponseEntity, CustomError>>
    fun getTaskDetailWithOptions(taskType: Int, taskId: Int): io.reactivex.t<Result<RemoteTaskDetailResponseEntity, CustomError>>


    /**
     * Done and pending each report only a Boolean, not the updated task.
     */
    fun markTaskAsDone(taskId: Int): io.reactivex.t<Result<Boolean, CustomError>>
    fun markTaskAsPending(taskId: Int): io.reactivex.t<Result<Boolean, CustomError>>

    fun getPostponementInfo(): io.reactivex.t<Result<RemotePostponementTaskInfoResponseEntity, CustomError>>

    /**
     * value is a String here, while RemoteTaskService sends the status as an Int.
     */
    fun updateTaskCompletion(value: String, taskId: Int): io.reactivex.t<Result<Boolean, CustomError>>

    /**
     * date and categoryId may be null. userId and name may not.
     */
    fun updateTask(taskId: Int, userId: String, name: String, date: String?, categoryId: Int?, taskType: Int): io.reactivex.t<Result<RemoteTaskResponseEntity, CustomError>>

    fun getExpenseList(): io.reactivex.t<Result<RemoteExpenseListEntity, CustomError>>

    fun getExpenseBudgets(): io.reactivex.t<Result<List<RemoteExpenseListEntity.Budget>, CustomError>>

    /**
     * price is a Float, which cannot hold every decimal amount exactly. budgetName is an Int.
     */
    fun createBudget(
        expenseId: String,
        budgetName: Int,
        price: Float
    ): io.reactivex.t<Result<RemoteBudgetEntity, CustomError>>

    /**
     * Unlike updateTask, date is required here, while categoryId stays nullable.
     */
    fun createTask2(
        userId: String,
        title: String,
        date: String,
        categoryId: Int?,
        taskType: Int
    ): io.reactivex.t<Result<RemoteTaskResponseEntity, CustomError>>

    fun getTaskDetailSummary(taskId: Int): t<Result<RemoteTaskDetailResponseEntity, CustomError>>

}
