/*
 * Declares the suspend contract for saving a user's profile fields by user id.
 */
package net.wellavik.core.core_domain_user.usecases.saveuserprofile

interface SaveUserProfileUseCase {

    suspend fun saveUserProfile(userId: String, input: SaveUserProfileFieldsInput)
}
