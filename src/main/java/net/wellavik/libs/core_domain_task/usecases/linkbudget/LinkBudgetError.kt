/*
 * Holds the error type for budget linking. NotLinked may carry the underlying Throwable as its
 * cause.
 */
package net.wellavik.libs.core_domain_task.usecases.linkbudget

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class LinkBudgetError : ErrorResponse() {
    data class NotLinked(override val cause: Throwable? = null) : LinkBudgetError()
}
