/*
 * Screen-level error type; NotFound keeps the domain error it replaces as its cause.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ExpenseErrorState : ErrorResponse() {
    internal data class NotFound(override val cause: Throwable? = null) : ExpenseErrorState()
}
