/*
 * Error type for loading postponed-task info; its one case keeps the underlying cause, or null.
 */
package net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class PostponedTaskInfoError : ErrorResponse() {
    data class PostponedTaskInfoNotFound(override val cause: Throwable? = null) : PostponedTaskInfoError()
}
