/*
 * Models one task as an immutable value with its category, banner, Long date and status flags.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.CategoryEntity

/**
 * Every property is a val, so a changed task is made with copy.
 */
data class TaskItemEntity(
    val taskId: Int,
    val isCompleted: Boolean,
    val title: String,
    val category: CategoryEntity,
    val isUserDefined: Boolean,
    val date: Long,
    val isOverdue: Boolean,
    val isEssential: Boolean,
    val isPostponed: Boolean,
    val banner: BannerEntity,
    val showVendorSelector: Boolean
)
