/*
 * Owner and partner names, roles and AvatarData, plus a vendor; every field may be null.
 */
package net.wellavik.data.network.models.homescreen

data class ProfileFormData(
    val ownerName: String?,
    val ownerRole: String?,
    val partnerName: String?,
    val partnerRole: String?,
    val avatarPhotoOwner: AvatarData?,
    val avatarPhotoPartner: AvatarData?,
    val vendor: ProfileVenueData?
)
