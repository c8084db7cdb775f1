package net.wellavik.libs.core_domain_task.data.datasources.remote_task

import retrofit2.b0
import retrofit2.http.n
import retrofit2.http.s

interface RemoteTaskService {

    /**
     * taskId fills the {taskId} placeholder in the relative path, and the status is sent as the
     * "status" parameter. The body type is Any, so no typed model is parsed.
     */
    @n("tools/main/tasks/{taskId}")
    fun updateTaskStatus(
        @s("taskId") taskId: Int,
        @retrofit2.http.t("status") status: Int
    ): io.reactivex.t<b0<Any>>
}
