package net.wellavik.libs.core_domain_task.usecases.unlinkcategory

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Failure type for task-detail fetching; cause holds the underlying error when there is one.
 */
sealed class UnlinkResult : ErrorResponse() {
    data class NotUnlinked(override val cause: Throwable? = null) : UnlinkResult()
}
