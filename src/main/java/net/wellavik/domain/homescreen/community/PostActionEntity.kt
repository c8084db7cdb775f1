/*
 * Domain model for a titled group of post actions; items is null when absent.
 */
package net.wellavik.domain.homescreen.community

data class PostActionEntity(
    val title: String?,
    val items: List<ActionsEntity>?
)
