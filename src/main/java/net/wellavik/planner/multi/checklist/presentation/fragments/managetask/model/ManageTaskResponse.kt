/*
 * Wraps one task item; @Keep shields the class from removal or renaming during code shrinking.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem

@Keep
data class ManageTaskResponse(val task: TaskItem)
