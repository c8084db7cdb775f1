/*
 * Failure type for unlinkBudget; its only case, NotUnlinked, may carry the underlying cause.
 */
package net.wellavik.libs.core_domain_task.usecases.unlinkbudget

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class UnlinkBudgetErrorResponse : ErrorResponse() {
    data class NotUnlinked(override val cause: Throwable? = null) : UnlinkBudgetErrorResponse()
}
