/*
 * The related-articles box: a title, a view-all link and the RemoteArticleEntity items it lists.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

data class RemoteRelatedArticlesEntity(
    val title: String?,
    val viewAll: RemoteImageOrButtonEntity?,
    val articles: List<RemoteArticleEntity>?
)
