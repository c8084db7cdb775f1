/*
 * Task-list header counts; either count is null when absent from the response.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist

data class RemoteHeaderEntity(
    val totalTasks: Int?,
    val completedTasks: Int?
)
