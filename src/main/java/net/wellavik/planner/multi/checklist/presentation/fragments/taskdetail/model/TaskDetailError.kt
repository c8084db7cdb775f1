/*
 * Lists the ways actions on the task detail screen can fail, one case per action, each optionally
 * holding the Throwable behind it as cause, null by default; being sealed, a when over them can be
 * exhaustive.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model

import com.bravatec.android.lib.base.classes.ErrorResponse

internal sealed class TaskDetailError : ErrorResponse() {
    data class DetailNotFound(override val cause: Throwable? = null) : TaskDetailError()
    /**
     * Also keeps the completed value the failed change aimed for, telling a failed completion from
     * a failed reopening.
     */
    data class StatusNotChanged(
        val completed: Boolean,
        override val cause: Throwable? = null
    ) : TaskDetailError()

    data class TaskNotDeleted(override val cause: Throwable? = null) : TaskDetailError()
    data class NoteNotAdded(override val cause: Throwable? = null) : TaskDetailError()
    data class NoteNotDeleted(override val cause: Throwable? = null) : TaskDetailError()
    data class BudgetNotLinked(override val cause: Throwable? = null) : TaskDetailError()
    data class BudgetNotUnlinked(override val cause: Throwable? = null) : TaskDetailError()
    data class CategoryNotLinked(override val cause: Throwable? = null) : TaskDetailError()
    data class CategoryNotUnlinked(override val cause: Throwable? = null) : TaskDetailError()
    data class DealNotSubscribed(override val cause: Throwable? = null) : TaskDetailError()
}
