/*
 * Errors for adding an expense: ExpenseNotAdded keeps the failure's cause, and its text reads
 * NotAdded.
 */
package net.wellavik.libs.core_domain_task.usecases.addexpense

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddExpenseError : ErrorResponse() {
    data class ExpenseNotAdded(override val cause: Throwable? = null) : AddExpenseError() {
        override fun toString() = "NotAdded(cause=$cause)"
    }
}
