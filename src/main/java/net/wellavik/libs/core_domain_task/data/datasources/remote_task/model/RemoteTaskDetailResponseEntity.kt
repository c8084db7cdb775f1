/*
 * Bundles a task's detail with its related vendor category, budget and articles and its vendor
 * lists. trackingInfo stays an unparsed Gson JsonElement, and any part may be null.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.JsonElement

data class RemoteTaskDetailResponseEntity(
    val taskDetail: RemoteTaskDetailEntity?,
    val relatedVendorCategory: RemoteRelatedVendorCategoryEntity?,
    val relatedBudget: RemoteBudgetEntity?,
    val relatedArticles: RemoteRelatedArticlesEntity?,
    val savedVendors: RemoteSavedVendorsEntity?,
    val recommendedVendors: RemoteRecommendedVendorsEntity?,
    val searchMultileadVendors: RemoteSearchMultileadVendorsEntity?,
    val trackingInfo: JsonElement?
)
