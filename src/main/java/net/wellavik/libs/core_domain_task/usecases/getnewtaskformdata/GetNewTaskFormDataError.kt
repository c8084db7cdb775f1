/*
 * Error type for loading new-task form data; its single case carries an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetNewTaskFormDataError: ErrorResponse() {
    data class FormDataNotFound(override val cause: Throwable? = null): GetNewTaskFormDataError()
}
