/*
 * Failure type for task deletion; DeleteTaskNotDeleted optionally keeps the underlying failure as
 * cause.
 */
package net.wellavik.libs.core_domain_task.usecases.deletetask

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class DeleteTaskError: ErrorResponse() {
    data class DeleteTaskNotDeleted(override val cause: Throwable? = null): DeleteTaskError()
}
