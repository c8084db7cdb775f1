/*
 * Carries one checklist task's display state as a data class whose fields mostly stay fixed once
 * it is built.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

/**
 * The mutable vars still count in equals and hashCode, so changing one changes equality.
 */
@Keep
data class TaskItem(
    val taskId: Int,
    val title: String,
    val category: Category,
    val isUserDefined: Boolean,

    val date: Long,
    val isOverdue: Boolean,

    val isEssential: Boolean,

    val banner: Banner,
    var highlight: Boolean = false,
    var isRemoved: Boolean = false,

    var isCompleted: Boolean,
    val isPostponed: Boolean,
    val showVendorSelector: Boolean
)
