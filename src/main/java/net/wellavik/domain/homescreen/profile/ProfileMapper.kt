/*
 * Converts a profile network response into a ProfileEntity. The wedding date in epoch seconds
 * becomes a Calendar, and the start and end times are parsed from hour-minute strings. The two
 * avatars and the vendor venue go through helpers only when present, so any absent optional field
 * stays null in the entity.
 */
package net.wellavik.domain.homescreen.profile

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

import net.wellavik.data.network.models.homescreen.AvatarData
import net.wellavik.data.network.models.homescreen.ProfileData
import net.wellavik.data.network.models.homescreen.ProfileVenueData
import net.wellavik.domain.homescreen.avatar.model.AvatarEntity
import net.wellavik.domain.homescreen.profile.model.ProfileEntity
import net.wellavik.domain.homescreen.profile.model.ProfileVenueEntity
import net.wellavik.domain.utils.EntityMapper

class ProfileMapper : EntityMapper<ProfileData, ProfileEntity>() {

    // The date arrives as seconds since the epoch
    private fun toCalendar(date: Long) = Calendar.getInstance().apply { timeInMillis = TimeUnit.SECONDS.toMillis(date) }

    /**
     * Missing name, initial or photo URL become empty strings, while user ID and colour pass
     * through unchanged.
     */
    private fun toAvatarEntity(data: AvatarData) = AvatarEntity(data.name ?: "",
                                                                data.initial ?: "",
                                                                data.userId,
                                                                data.colorHex,
                                                                data.urlPhoto ?: "")

    /**
     * Copies each venue field across one to one, in the order the entity's constructor takes them.
     */
    private fun toVenueEntity(data: ProfileVenueData) = ProfileVenueEntity(data.name, data.id, data.listed, data.categoryId,
                                                                           data.categoryIcon, data.categoryDescription,
                                                                           data.categoryUrl, data.categoryUrlTools)
    /**
     * Only hours and minutes are parsed, so "18:30" gives 18:30 on 1 January 1970 in the default
     * time zone, and a string that does not fit HH:mm makes parse throw ParseException.
     */
    private fun parseTime(time: String) = Calendar.getInstance().apply { this.time = SimpleDateFormat("HH:mm").parse(time) }


    /**
     * response and formData are read without null checks, and a weddingDate of 86400 turns into
     * 86,400,000 ms, one day after the epoch.
     */
    override fun mapFrom(from: ProfileData) = ProfileEntity(from.response.isMarried,
                                                            from.response.weddingDate?.let { toCalendar(it) },
                                                            from.response.weddingStartTime?.let { parseTime(it) },
                                                            from.response.weddingEndTime?.let { parseTime(it) },
                                                            from.response.backgroundPhoto,
                                                            from.response.formData.ownerName,
                                                            from.response.formData.ownerRole,
                                                            from.response.formData.partnerName,
                                                            from.response.formData.partnerRole,
                                                            from.response.formData.avatarPhotoOwner?.let { toAvatarEntity(it) },
                                                            from.response.formData.avatarPhotoPartner?.let { toAvatarEntity(it) },
                                                            from.response.formData.vendor?.let { toVenueEntity(it) })
}
