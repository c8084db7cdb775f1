/*
 * Bundles the period and category option lists that a task form offers.
 */
package net.wellavik.libs.core_domain_task.domain.entities.taskformdata

data class TaskFormResponseEntity(
    val periods: List<PeriodEntity>,
    val categories: List<CategoryEntity>
)
