/*
 * One article of a related-articles box as the server sends it.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

data class RemoteArticleEntity(
    val title: String?,
    val category: String?,
    val imageUrl: String?,
    val link: String?
)
