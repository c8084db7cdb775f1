package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

/**
 * Prices come as strings, formatted by the server.
 */
data class RemoteBudgetEntity(
    val budgetId: Int?,
    val title: String?,
    val category: String?,
    val editLink: RemoteImageOrButtonEntity?,
    val paidTitle: String?,
    val paidPrice: String?,
    val estimatedCostTitle: String?,
    val estimatedCostPrice: String?
)
