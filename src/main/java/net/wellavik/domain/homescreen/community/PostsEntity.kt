/*
 * Domain model of one community post; type is null when its number is unknown.
 */
package net.wellavik.domain.homescreen.community

data class PostsEntity(
    val title: String?,
    val type: PostType?,
    val label: String?,
    val description: String?,
    val url: String?,
    val owner: OwnerEntity?
)
