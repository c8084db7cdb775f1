/*
 * Models the community card: titles, post actions, user data, a list of posts and a community link
 * button.
 */
package net.wellavik.data.network.models.homescreen

data class CommunityResponse(
    val title: String?,
    val subtitle: String?,
    val newPostTitle: String?,
    val lastPostsTitle: String?,
    val postActions: PostActionData?,
    val user: UserCommunityData?,
    val posts: List<PostsDataItem>?,
    val communityButton: LinkData?
) : CardData()
