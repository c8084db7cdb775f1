/*
 * Writes and reads a user's profile through the remote data source, keyed by userId. Reads are
 * converted to UserProfileResponse, while writes forward the input as given. No state is kept, so
 * a read after an update goes back to the data source.
 */
package net.wellavik.core.core_domain_user.data.repositories

import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.data.datasources.RemoteUserProfileDataSource
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UpdateUserFieldsInput
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UserProfileResponse
import net.wellavik.core.core_domain_user.domain.repositories.UserProfileRepository

class UserProfileRepositoryImpl(
    private val remoteDataSource: RemoteUserProfileDataSource
) : UserProfileRepository, Converter {

    override suspend fun updateUserFields(userId: String, input: UpdateUserFieldsInput) {
        // updateUserFields maps onto the data source's saveUserProfile, and the input is passed
        // without conversion.
        remoteDataSource.saveUserProfile(userId = userId, input = input)
    }

    override suspend fun getUserProfile(userId: String): UserProfileResponse {
        // The conversion uses the Converter interface that this class implements.
        return remoteDataSource.getUserProfile(userId = userId).convert(UserProfileResponse::class)
    }

}
