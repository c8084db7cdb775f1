/*
 * Domain model of the community card, built by toCommunityEntity; every field is nullable, so any
 * section missing from the response becomes null.
 */
package net.wellavik.domain.homescreen.community

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class CommunityEntity(
    val title: String?,
    val subtitle: String?,
    val newPostTitle: String?,
    val lastPostsTitle: String?,
    val postActions: PostActionEntity?,
    val user: UserEntity?,
    val posts: List<PostsEntity>?,
    val communityButton: CommunityButtonEntity?,
    val cardShowTracking: GoogleAnalyticsEvent?
)
