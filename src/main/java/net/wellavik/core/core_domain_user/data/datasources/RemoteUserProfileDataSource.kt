/*
 * Declares the suspend contract for saving and loading a user's remote profile, both keyed by
 * userId.
 */
package net.wellavik.core.core_domain_user.data.datasources

import net.wellavik.core.core_domain_user.data.entities.userprofile.RemoteUserProfileResponse
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UpdateUserFieldsInput

interface RemoteUserProfileDataSource {
    suspend fun saveUserProfile(userId: String, input: UpdateUserFieldsInput)

    suspend fun getUserProfile(userId: String): RemoteUserProfileResponse
}
