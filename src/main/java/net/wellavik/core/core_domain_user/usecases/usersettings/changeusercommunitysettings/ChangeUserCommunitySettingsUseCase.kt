/*
 * Declares a suspending update of one user's community settings, returning nothing.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings

interface ChangeUserCommunitySettingsUseCase {
    suspend fun changeSettings(userId: String, input: ChangeUserCommunitySettingsInput)
}
