/*
 * Immutable value for a related-articles block: a title, a view-all button and a list of articles,
 * with defaults allowing RelatedArticlesEntity() with no arguments.
 */
package net.wellavik.libs.core_domain_task.domain.entities

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity

data class RelatedArticlesEntity(
    val title: String = "",
    val viewAll: ImageOrButtonEntity = ImageOrButtonEntity(),
    val articles: List<Article> = emptyList()
) {
    data class Article(
        val title: String,
        val category: String,
        val imageUrl: String,
        val link: String
    )
}
