/*
 * Carries the task-list header counts: total tasks and how many are completed.
 */
package net.wellavik.libs.core_domain_task.domain.entities.tasklist

data class HeaderEntity(
    val totalTasks: Int,
    val completedTasks: Int
)
