/*
 * Bundles task items with fixed title, subtitle and toast texts.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities

import androidx.annotation.Keep
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem

/**
 * Only the items list can be reassigned after construction.
 */
@Keep
data class TaskGroup(
    val title: String,
    val subtitle: String,
    val toast: String,
    var items: List<TaskItem>
)
