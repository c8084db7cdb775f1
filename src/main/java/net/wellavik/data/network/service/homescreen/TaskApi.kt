/*
 * Fetches the task list and updates the status of one task by its id.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.TaskData
import net.wellavik.data.network.models.homescreen.UpdatedTaskData
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface TaskApi {

    @GET("tools/main/tasks")
    fun fetchTasks(): Single<TaskData>

    /**
     * The query is fixed in the path, so every call sends status=1; only the id varies.
     */
    @PATCH("tools/main/tasks/{id}?status=1")
    fun updateTaskStatus(@Path("id") id: Int): Single<UpdatedTaskData>
}
