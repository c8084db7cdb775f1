/*
 * Error cases the task-edit use case returns as ErrorResponse values.
 */
package net.wellavik.libs.core_domain_task.usecases.edittask

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EditTaskError : ErrorResponse() {

    data class NotUpdatedError(override val cause: Throwable? = null) : EditTaskError()
}
