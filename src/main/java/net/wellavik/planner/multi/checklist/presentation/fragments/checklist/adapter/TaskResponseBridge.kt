/*
 * Pairs a Header with the prepared section header items, each already holding its task rows.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.Header

data class TaskResponseBridge(
  val header: Header,
  val taskGroups: List<TaskGroupHeaderItem>
)
