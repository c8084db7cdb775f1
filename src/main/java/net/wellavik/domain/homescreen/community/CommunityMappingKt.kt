/*
 * Converts network community data into domain entities field by field, keeping nulls as nulls.
 * toCommunityEntity is the entry point: it unwraps the response and hands each nested part to the
 * matching converter here. The owner and user converters both reuse toAvatarEntity, so avatars are
 * shaped the same way in posts and for the user.
 */
package net.wellavik.domain.homescreen.community

import com.bravatec.android.lib.base.extensions.convert

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.ActionsData
import net.wellavik.data.network.models.homescreen.AvatarData
import net.wellavik.data.network.models.homescreen.CommunityData
import net.wellavik.data.network.models.homescreen.LinkData
import net.wellavik.data.network.models.homescreen.OwnerItem
import net.wellavik.data.network.models.homescreen.PostActionData
import net.wellavik.data.network.models.homescreen.PostsDataItem
import net.wellavik.data.network.models.homescreen.UserCommunityData
import net.wellavik.domain.common.model.toTrackingParamsEntity
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity

fun AvatarData.toAvatarEntity(): AvatarEntity = AvatarEntity(
    name = name,
    initial = initial,
    userId = userId,
    colorHex = colorHex,
    urlPhoto = urlPhoto
)

fun ActionsData.toActionsEntity(): ActionsEntity = ActionsEntity(
    text = text,
    url = url,
    color = color
)

/**
 * Tracking params are converted only when present; otherwise trackingParams is null.
 */
fun LinkData.toCommunityButtonEntity(): CommunityButtonEntity = CommunityButtonEntity(
    title = title,
    url = url,
    trackingParams = trackingParams?.toTrackingParamsEntity()
)

/**
 * If response is null, every field of the result is null and the call still succeeds.
 * cardShowTracking is built by passing the raw tracking params to convert, targeting
 * GoogleAnalyticsEvent.
 */
fun CommunityData.toCommunityEntity(): CommunityEntity = CommunityEntity(
    title = response?.title,
    subtitle = response?.subtitle,
    newPostTitle = response?.newPostTitle,
    lastPostsTitle = response?.lastPostsTitle,
    postActions = response?.postActions?.toPostActionEntity(),
    user = response?.user?.toUserEntity(),
    posts = response?.posts?.map { it.toPostsEntity() },
    communityButton = response?.communityButton?.toCommunityButtonEntity(),
    cardShowTracking = response?.trackingParams?.convert(GoogleAnalyticsEvent::class)
)

fun OwnerItem.toOwnerEntity(): OwnerEntity = OwnerEntity(
    name = name,
    avatar = avatar?.toAvatarEntity(),
    lastActivity = lastActivity
)

fun PostActionData.toPostActionEntity(): PostActionEntity = PostActionEntity(
    title = title,
    items = items?.map { it.toActionsEntity() }
)

/**
 * A missing type defaults to 0, which fromValue maps to DEBATE. A number with no matching PostType
 * gives a null type; for example, 5 gives null.
 */
fun PostsDataItem.toPostsEntity(): PostsEntity = PostsEntity(
    title = title,
    type = PostType.fromValue(type ?: 0),
    label = label,
    description = description,
    url = url,
    owner = owner?.toOwnerEntity()
)

fun UserCommunityData.toUserEntity(): UserEntity = UserEntity(
    name = name,
    avatar = avatar?.toAvatarEntity()
)
