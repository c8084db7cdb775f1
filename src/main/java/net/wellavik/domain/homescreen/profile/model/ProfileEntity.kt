/*
 * Bundles marriage status, wedding times, names, roles, avatars and venue into one value.
 */
package net.wellavik.domain.homescreen.profile.model

import java.util.Calendar
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity

/**
 * Only isMarried is non-null; copy() shares the mutable Calendar instances, so editing one affects
 * every copy.
 */
data class ProfileEntity(
    val isMarried: Boolean,
    val weddingDate: Calendar?,
    val weddingStartTime: Calendar?,
    val weddingEndTime: Calendar?,
    val backgroundPhoto: String?,
    val ownerName: String?,
    val ownerRole: String?,
    val partnerName: String?,
    val partnerRole: String?,
    val avatarPhotoOwner: AvatarEntity?,
    val avatarPhotoPartner: AvatarEntity?,
    val venue: ProfileVenueEntity?
)
