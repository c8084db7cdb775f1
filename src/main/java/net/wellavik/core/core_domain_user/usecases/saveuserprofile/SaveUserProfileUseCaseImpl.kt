/*
 * Saves profile fields for a user. The input is converted to UpdateUserFieldsInput through
 * Converter and passed to the profile repository. Any failure other than coroutine cancellation is
 * rethrown as an ErrorResponse.
 */
package net.wellavik.core.core_domain_user.usecases.saveuserprofile

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.domain.entities.userprofile.UpdateUserFieldsInput
import net.wellavik.core.core_domain_user.domain.repositories.ShareCountdownRepository
import net.wellavik.core.core_domain_user.domain.repositories.UserProfileRepository
import kotlin.coroutines.cancellation.CancellationException

class SaveUserProfileUseCaseImpl(
    private val repository: ShareCountdownRepository,
    private val userProfileRepository: UserProfileRepository
) : SaveUserProfileUseCase,
    Converter {
    override suspend fun saveUserProfile(userId: String, input: SaveUserProfileFieldsInput) {
        try {
            val updateUserFieldsInput = input.convert(UpdateUserFieldsInput::class)
            userProfileRepository.updateUserFields(userId, updateUserFieldsInput)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            throw error.toErrorResponse()
        }
    }

    /**
     * NoInternet maps to ErrorResponse.NoInternet, and any other Throwable, including a conversion
     * or repository failure, maps to ErrorResponse.Unexpected, which keeps the cause.
     */
    private fun Throwable.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
