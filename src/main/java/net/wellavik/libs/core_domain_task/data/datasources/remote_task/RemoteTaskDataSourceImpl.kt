/*
 * Implements the remote task data source by calling the task HTTP endpoints and turning each reply
 * into a Result that holds either a value or a CustomError. Each public method builds a fresh API
 * proxy from the HttpClient and passes its Single to adaptResponse or adaptBooleanResponse. Those
 * two return a NoInternet failure at once when offline, and otherwise map the Retrofit Response by
 * its status code. Replies wrapped in PojoResponse are then unwrapped by toFinalResult. Most calls
 * go to toolsApiUrl through TaskApi, while the task status change goes to coreApiUrl through
 * RemoteTaskService.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.PojoResponse
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unauthorized
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.http_client.client.HttpClient

import io.reactivex.Single

import java.net.HttpURLConnection

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemotePostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity

import retrofit2.Response

/**
 * isInternetAvailable is asked once per call, when the request Single is built, not when it is
 * subscribed; a Single that is kept and subscribed later still carries the earlier answer.
 */
class RemoteTaskDataSourceImpl(
    private val httpClient: HttpClient,
    private val coreApiUrl: String,
    private val toolsApiUrl: String,
    private val isInternetAvailable: () -> Boolean
) : RemoteTaskDataSource {

    /**
     * Goes through adaptBooleanResponse, so the body of the delete reply is never read, only its
     * status.
     */
    override fun deleteTask(taskId: Int): Single<Result<Boolean, CustomError>> =
        adaptBooleanResponse(
            service().deleteTask(taskId = taskId)
        )

    override fun getTaskList(): Single<Result<RemoteTaskListResponseEntity, CustomError>> =
        adaptResponse(service().fetchTaskList()).map {
            // toFinalResult strips the PojoResponse envelope, leaving the task list itself as the
            // Success value.
            toFinalResult(it)
        }

    override fun getTaskDetailById(taskId: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>> =
        adaptResponse(service().fetchTaskDetail(taskId)).map { toFinalResult(it) }

    override fun getTaskFormData(taskId: Int?): Single<Result<RemoteTaskFormResponseEntity, CustomError>> =
        adaptResponse(
            if (taskId == null) {
                // A null id selects the form endpoint that has no task id in its path.
                service().fetchTaskForm()
            } else {
                // A given id is placed in the path, so the form for that particular task is
                // fetched.
                service().fetchTaskFormById(taskId)
            }
        ).map { toFinalResult(it) }

    /**
     * markTaskAsDone and markTaskAsPending share setTaskDone and differ only in the flag they
     * pass.
     */
    override fun markTaskAsDone(it: Int): Single<Result<Boolean, CustomError>> =
        setTaskDone(it, true)

    override fun markTaskAsPending(it: Int): Single<Result<Boolean, CustomError>> =
        setTaskDone(it, false)

    /**
     * Posts without any fields; the outcome is reduced to a Boolean.
     */
    override fun addPostponedTasks(): Single<Result<Boolean, CustomError>> =
        adaptBooleanResponse(
            service().addPostponedTasks()
        )

    override fun getPostponementInfo(): Single<Result<RemotePostponementTaskInfoResponseEntity, CustomError>> =
        adaptResponse(
            service().fetchPostponementInfo()
        ).map { toFinalResult(it) }

    /**
     * Description, date and period may be null and are passed to the form-encoded request as they
     * are.
     */
    override fun createTask(
        title: String,
        description: String?,
        date: String?,
        period: Int?,
        category: Int
    ): Single<Result<RemoteTaskResponseEntity, CustomError>> =
        adaptResponse(
            service().createTask(
                title = title,
                description = description,
                date = date,
                period = period,
                category = category
            )
        ).map { toFinalResult(it) }

    /**
     * Takes the same fields as createTask plus the task id, which goes into the request path
     * rather than the form.
     */
    override fun updateTask(
        taskId: Int,
        title: String,
        description: String?,
        date: String?,
        period: Int?,
        category: Int
    ): Single<Result<RemoteTaskResponseEntity, CustomError>> =
        adaptResponse(
            service().editTask(
                taskId = taskId,
                title = title,
                description = description,
                date = date,
                period = period,
                category = category,
            )
        ).map { toFinalResult(it) }

    override fun getExpenseList(): Single<Result<RemoteExpenseListEntity, CustomError>> = adaptResponse(
        service().fetchExpenseBudgetCategoriesForm()
    ).map { toFinalResult(it) }

    /**
     * The payload inside PojoResponse is already the list of budgets, so unwrapping is the only
     * mapping needed.
     */
    override fun getExpenseBudgets(): Single<Result<List<RemoteExpenseListEntity.Budget>, CustomError>> =
        adaptResponse(
            service().fetchBudgetCategories()
        ).map { toFinalResult(it) }

    override fun createBudget(
        title: String,
        categoryId: Int,
        estimatedCost: Float
    ): Single<Result<RemoteBudgetEntity, CustomError>> =
        adaptResponse(
            service().createBudget(
                title = title,
                categoryId = categoryId,
                estimatedCost = estimatedCost
            )
        ).map { toFinalResult(it) }

    override fun linkBudget(
        budgetId: Int,
        taskId: Int
    ): Single<Result<RemoteTaskDetailResponseEntity, CustomError>> =
        adaptResponse(
            service().linkBudget(
                budgetId = budgetId,
                taskId = taskId
            )
        ).map { toFinalResult(it) }

    /**
     * Only the success of the note request is reported; the saved note is not returned to the
     * caller.
     */
    override fun updateNote(
        note: String,
        idTask: Int
    ): Single<Result<Boolean, CustomError>> =
        adaptBooleanResponse(
            service().addNote(
                note = note,
                idTask = idTask
            )
        )

    /**
     * it is the task id placed in the unlink path.
     */
    override fun unlinkCategory(it: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>> =
        adaptResponse(
            service().unlinkCategory(it)
        ).map { toFinalResult(it) }

    /**
     * Issues unlinkBudget for task `taskId` and returns the task detail carried in the response.
     */
    override fun unlinkBudget(taskId: Int): Single<Result<RemoteTaskDetailResponseEntity, CustomError>> =
        adaptResponse(
            service().unlinkBudget(taskId)
        ).map { toFinalResult(it) }

    /**
     * categoryId is sent as the idCategory field of linkCategory.
     */
    override fun linkCategory(
        categoryId: Int,
        taskId: Int
    ): Single<Result<RemoteTaskDetailResponseEntity, CustomError>> =
        adaptResponse(
            service().linkCategory(
                idCategory = categoryId,
                taskId = taskId
            )
        ).map { toFinalResult(it) }

    /**
     * Unlike the other calls here, uses RemoteTaskService on coreApiUrl rather than TaskApi on
     * toolsApiUrl; isDone true is sent as status 1 and false as status 0.
     */
    private fun setTaskDone(it: Int, isDone: Boolean) =
        adaptBooleanResponse(
            createApi().updateTaskStatus(taskId = it, status = if (isDone) 1 else 0)
        )

    /**
     * Offline, this returns an already completed Single holding Failure(NoInternet()), and the
     * request Single is never subscribed. Online, only successful emissions are converted; an
     * error raised by the request Single itself, such as a transport failure, is not turned into a
     * Failure and reaches the subscriber as a stream error.
     */
    private fun <T> adaptResponse(
        response: Single<Response<T>>
    ): Single<Result<T, CustomError>> =
        if (isInternetAvailable()) response.map { it.toResult() } else Single.just(
            Failure(NoInternet())
        )

    /**
     * Works like adaptResponse, but for replies whose body is ignored: a 2xx status gives
     * Success(true) and any other status gives a Failure, so Success(false) never occurs.
     */
    private fun adaptBooleanResponse(
        response: Single<Response<Any>>
    ): Single<Result<Boolean, CustomError>> =
        if (isInternetAvailable()) response.map { it.toBooleanResult() } else Single.just(
            Failure(NoInternet())
        )

    private fun <T> Response<T>.toResult(): Result<T, CustomError> {
        return if (isSuccessful) {
            // A 2xx reply with no body is reported as a NotFound failure rather than as a success
            // holding null.
            body()?.let { Success(it) } ?: Failure(NotFound())
        } else {
            // The raw error body text becomes the message of the Throwable kept as the error's
            // cause; the message is null when there is no error body.
            val extractMessage: String? = errorBody()?.string()
            Failure(toCustomError(code(), Throwable(extractMessage)))
        }
    }

    private fun Response<Any>.toBooleanResult(): Result<Boolean, CustomError> {
        return if (isSuccessful) Success(true) else {
            val extractMessage: String? = errorBody()?.string()
            Failure(toCustomError(code(), Throwable(extractMessage)))
        }
    }

    private fun toCustomError(code: Int, cause: Throwable): CustomError =
        when (code) {
            HttpURLConnection.HTTP_BAD_REQUEST -> BadRequest(cause = cause)
            HttpURLConnection.HTTP_UNAUTHORIZED -> Unauthorized(cause = cause)
            HttpURLConnection.HTTP_NOT_FOUND -> NotFound(cause = cause)
            else -> Unexpected(cause = cause)
        }

    /**
     * Builds a new proxy on every call; only setTaskDone uses it.
     */
    private fun createApi(): RemoteTaskService =
        httpClient.create(RemoteTaskService::class.java, coreApiUrl)

    private fun <T> toFinalResult(it: Result<PojoResponse<T>, CustomError>): Result<T, CustomError> =
        if (it is Success) {
            Success(it.value.response)
        } else {
            // A failure keeps its CustomError; only its type parameter changes to match the
            // unwrapped value.
            it as Failure
        }

    /**
     * Like createApi, this creates a new TaskApi proxy for every request rather than reusing one.
     */
    private fun service(): TaskApi = httpClient.create(TaskApi::class.java, toolsApiUrl)
}
