/*
 * A Retrofit interface with one PATCH call: the task id fills the path, the status goes in the
 * query, and the reply arrives as Response<Any>.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteTaskService {

    @PATCH("tools/main/tasks/{taskId}")
    fun updateTaskStatus(
        @Path("taskId") taskId: Int,
        @Query("status") status: Int
    ): Single<Response<Any>>
}
