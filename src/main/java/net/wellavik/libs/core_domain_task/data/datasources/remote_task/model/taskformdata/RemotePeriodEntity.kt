/*
 * Holds one selectable period from a remote task-form response; both fields nullable.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata

data class RemotePeriodEntity(
    val id: Int?,
    val text: String?
)
