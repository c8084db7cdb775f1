/*
 * Failure type for task creation; NotCreated optionally keeps the underlying failure as cause.
 */
package net.wellavik.libs.core_domain_task.usecases.createnewtask

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class CreateNewTaskError : ErrorResponse() {
    data class NotCreated(override val cause: Throwable? = null) : CreateNewTaskError()
}
