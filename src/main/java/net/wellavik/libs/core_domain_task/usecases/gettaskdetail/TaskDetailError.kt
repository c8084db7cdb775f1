/*
 * Holds the error type for task detail lookups, visible only inside this module. NotFound may
 * carry the underlying Throwable as its cause.
 */
package net.wellavik.libs.core_domain_task.usecases.gettaskdetail

import com.bravatec.android.lib.base.classes.ErrorResponse

internal sealed class TaskDetailError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : TaskDetailError()
}
