/*
 * Holds one category parsed from a remote task-form response; any field may be null.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata

data class RemoteCategoryEntity(
    val id: Int?,
    val text: String?,
    val icon: String?,
    val url: String?
)
