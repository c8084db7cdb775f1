/*
 * Error reported when changing a task's status fails, with an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.changestatustask

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ChangeStatusError : ErrorResponse() {
    data class NotChanged(override val cause: Throwable? = null) : ChangeStatusError()
}
