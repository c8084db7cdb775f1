/*
 * Declares the Retrofit endpoints for tasks, budgets, notes and vendor-category links. Their paths
 * are resolved against the base URL that the data source passes when it creates the proxy. Every
 * call returns a Single of the raw Response, so status codes stay visible to the caller. Endpoints
 * whose data the caller uses wrap it in PojoResponse, while those answering only success or
 * failure use Response<Any>. Form-encoded writes send named fields, with task ids placed in the
 * path.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import com.bravatec.android.lib.base.classes.PojoResponse

import io.reactivex.Single

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemotePostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TaskApi {

    @GET("checklist/home")
    fun fetchTaskList(): Single<Response<PojoResponse<RemoteTaskListResponseEntity>>>

    @GET("checklist/postponedModal")
    fun fetchPostponementInfo(): Single<Response<PojoResponse<RemotePostponementTaskInfoResponseEntity>>>

    /**
     * Sends no fields; the reply body is typed Any because only the status is used.
     */
    @POST("checklist/addPostponedTasks")
    fun addPostponedTasks(): Single<Response<Any>>

    @GET("checklist/task/form")
    fun fetchTaskForm(): Single<Response<PojoResponse<RemoteTaskFormResponseEntity>>>

    /**
     * taskId is nullable in the signature, but the data source calls this only with a non-null id
     * and uses fetchTaskForm for the no-id case.
     */
    @GET("checklist/task/{taskId}/form")
    fun fetchTaskFormById(@Path("taskId") taskId: Int?): Single<Response<PojoResponse<RemoteTaskFormResponseEntity>>>

    /**
     * Retrofit leaves out a form field whose value is null, so a null description, date or period
     * is simply not sent.
     */
    @FormUrlEncoded
    @POST("checklist/task")
    fun createTask(
        @Field("title") title: String,
        @Field("description") description: String?,
        @Field("date") date: String?,
        @Field("period") period: Int?,
        @Field("category") category: Int
    ): Single<Response<PojoResponse<RemoteTaskResponseEntity>>>

    /**
     * Sends the same fields as createTask, but with PUT to the task's own path.
     */
    @FormUrlEncoded
    @PUT("checklist/task/{taskId}")
    fun editTask(
        @Path("taskId") taskId: Int,
        @Field("title") title: String,
        @Field("description") description: String?,
        @Field("date") date: String?,
        @Field("period") period: Int?,
        @Field("category") category: Int
    ): Single<Response<PojoResponse<RemoteTaskResponseEntity>>>

    @DELETE("checklist/task/{taskId}")
    fun deleteTask(
        @Path("taskId") taskId: Int
    ): Single<Response<Any>>

    @GET("checklist/task/budget/categories/form")
    fun fetchExpenseBudgetCategoriesForm(): Single<Response<PojoResponse<RemoteExpenseListEntity>>>

    /**
     * Unlike the other wrapped replies, the payload here is a list rather than a single object.
     */
    @GET("checklist/task/budget/categories")
    fun fetchBudgetCategories(): Single<Response<PojoResponse<List<RemoteExpenseListEntity.Budget>>>>

    @FormUrlEncoded
    @POST("checklist/task/budget")
    fun createBudget(
        @Field("title") title: String,
        @Field("categoryId") categoryId: Int,
        @Field("estimatedCost") estimatedCost: Float
    ): Single<Response<PojoResponse<RemoteBudgetEntity>>>

    /**
     * The parameter budgetId is sent under the field name idBudget.
     */
    @FormUrlEncoded
    @POST("checklist/task/{taskId}/budget/link")
    fun linkBudget(
        @Field("idBudget") budgetId: Int,
        @Path("taskId") taskId: Int
    ): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    /**
     * The note is sent in the field named text, with the task id in the path.
     */
    @FormUrlEncoded
    @POST("checklist/task/{taskId}/note")
    fun addNote(
        @Field("text") note: String,
        @Path("taskId") idTask: Int
    ): Single<Response<Any>>


    /**
     * Shares its path with linkCategory; only the HTTP method, DELETE here and POST there, decides
     * whether the link is removed or created, and the unlink needs only the task id.
     */
    @DELETE("checklist/task/{taskId}/vendor/category/link")
    fun unlinkCategory(@Path("taskId") taskId: Int): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    /**
     * Pairs with linkBudget on the same path, using DELETE to remove the budget link.
     */
    @DELETE("checklist/task/{taskId}/budget/link")
    fun unlinkBudget(@Path("taskId") taskId: Int): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    @FormUrlEncoded
    @POST("checklist/task/{taskId}/vendor/category/link")
    fun linkCategory(
        @Field("idCategory") idCategory: Int,
        @Path("taskId") taskId: Int
    ): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

    /**
     * The link and unlink calls return this same detail type, so callers can refresh a task from
     * any of them.
     */
    @GET("checklist/task/{taskId}")
    fun fetchTaskDetail(@Path("taskId") taskId: Int): Single<Response<PojoResponse<RemoteTaskDetailResponseEntity>>>

}
