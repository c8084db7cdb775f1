/*
 * Defines the error results for a task that could not be deleted or changed, each with an optional
 * cause that defaults to null.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ChecklistResult : ErrorResponse() {
    data class NotDeleted(override val cause: Throwable? = null) : ChecklistResult()
    data class NotChanged(override val cause: Throwable? = null) : ChecklistResult()
}
