/*
 * Holds the full detail of one task as read from the remote source, from title, description and
 * notes to category, period, banner and status flags. Every field is nullable, so readers must
 * handle a missing value.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteCategoryEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemotePeriodEntity

data class RemoteTaskDetailEntity(
    val taskId: Int?,
    val title: String?,
    val description: String?,
    val note: String?,
    val category: RemoteCategoryEntity?,
    val date: Long?,
    val period: RemotePeriodEntity?,
    val banner: RemoteBannerEntity?,
    val isCompleted: Boolean?,
    val isUserDefined: Boolean?,
    val isEssential: Boolean?,
    val isPostponement: Boolean?,
    val overdue: Boolean?,
    val relatedVendorCategoryState: Int?,
    val relatedBudgetState: Int?
)
