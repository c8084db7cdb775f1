/*
 * Failure type of the expense list use case, with an optional cause.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpenselist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ExpenseListError : ErrorResponse() {
    data class ExpenseNotFound(override val cause: Throwable? = null) : ExpenseListError()
}
