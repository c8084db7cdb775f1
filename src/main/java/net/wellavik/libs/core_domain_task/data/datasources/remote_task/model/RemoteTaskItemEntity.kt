/*
 * A task row from the remote source, lighter than RemoteTaskDetailEntity: it has no description,
 * note or period, but adds a showVendorSelector flag. Its overdue and postponed flags are named
 * differently there.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteCategoryEntity

data class RemoteTaskItemEntity(
    val taskId: Int?,
    val isCompleted: Boolean?,
    val title: String?,
    val category: RemoteCategoryEntity?,
    val isUserDefined: Boolean?,
    val date: Long?,
    val isOverdue: Boolean?,
    val isEssential: Boolean?,
    val isPostponed: Boolean?,
    val banner: RemoteBannerEntity?,
    val showVendorSelector: Boolean?
)
