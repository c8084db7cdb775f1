/*
 * Error reported when postponed tasks are not added, with an optional underlying cause.
 */
package net.wellavik.libs.core_domain_task.usecases.addpostponedtasks

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddPostponedTaskError : ErrorResponse() {
    data class NotAdded(override val cause: Throwable? = null) : AddPostponedTaskError()
}
