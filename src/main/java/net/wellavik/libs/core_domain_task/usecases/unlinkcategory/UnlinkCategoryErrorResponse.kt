package net.wellavik.libs.core_domain_task.usecases.unlinkcategory

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Failure type for unlinking a task's category; cause holds the underlying error when there is one.
 */
sealed class UnlinkCategoryErrorResponse : ErrorResponse() {
    data class NotUnlinked(override val cause: Throwable? = null) : UnlinkCategoryErrorResponse()
}
