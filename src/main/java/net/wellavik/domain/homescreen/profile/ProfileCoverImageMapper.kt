/*
 * Maps a cover image update response to an entity holding its image.
 */
package net.wellavik.domain.homescreen.profile

import net.wellavik.data.network.models.homescreen.UpdateCoverImageData
import net.wellavik.domain.homescreen.profile.model.ProfileCoverImageEntity
import net.wellavik.domain.utils.EntityMapper

class ProfileCoverImageMapper : EntityMapper<UpdateCoverImageData, ProfileCoverImageEntity?>() {

    /**
     * A missing response yields null rather than an error.
     */
    override fun mapFrom(from: UpdateCoverImageData) =
        from.response?.let { ProfileCoverImageEntity(it.img) }
}
