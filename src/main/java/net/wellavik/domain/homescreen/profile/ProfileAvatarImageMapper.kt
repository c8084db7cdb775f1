/*
 * Turns an avatar image update response into an entity holding the image and a partner flag, or
 * into null when there is no response.
 */
package net.wellavik.domain.homescreen.profile

import net.wellavik.data.network.models.homescreen.UpdateAvatarImageData
import net.wellavik.domain.homescreen.profile.model.ProfileAvatarImageEntity
import net.wellavik.domain.utils.EntityMapper

class ProfileAvatarImageMapper : EntityMapper<UpdateAvatarImageData, ProfileAvatarImageEntity?>() {

    /**
     * Matching ignores case, so "Partner" also counts, and a null response or role gives false.
     */
    private fun isPartner(data: UpdateAvatarImageData) = data.response?.role.equals("partner", true)

    override fun mapFrom(from: UpdateAvatarImageData) =
        from.response?.let { ProfileAvatarImageEntity(it.img, isPartner(from)) }
}
