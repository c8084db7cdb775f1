/*
 * Error cases the task-list use case adds on top of ErrorResponse.
 */
package net.wellavik.libs.core_domain_task.usecases.getalltasks

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetAllTasksError : ErrorResponse() {

    data class TasksNotRetrieved(override val cause: Throwable? = null) : GetAllTasksError()
}
