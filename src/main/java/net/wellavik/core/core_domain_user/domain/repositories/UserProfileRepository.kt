/*
 * Reads a user's profile as a UserProfileResponse and updates chosen fields through an
 * UpdateUserFieldsInput, both keyed by string user id.
 */
package net.wellavik.core.core_domain_user.domain.repositories

import net.wellavik.core.core_domain_user.domain.entities.userprofile.UpdateUserFieldsInput
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserProfileResponse

interface UserProfileRepository {
    suspend fun updateUserFields(userId: String, fields: UpdateUserFieldsInput)
    suspend fun getUserProfile(userId: String): UserProfileResponse
}
