/*
 * Top-level task-form response; either list may be null when the JSON omits it.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata

data class RemoteTaskFormResponseEntity(
    val periods: List<RemotePeriodEntity>?,
    val categories: List<RemoteCategoryEntity>?
)
