/*
 * Converts the use-case input into the repository's CommunitySettingsInput and sends it to the
 * settings repository for the given user. Failures from the conversion or the update are rethrown
 * as ErrorResponse, while cancellation propagates untouched; success returns nothing.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.changeusercommunitysettings

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.domain.entities.settings.CommunitySettingsInput
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository
import kotlin.coroutines.cancellation.CancellationException

class ChangeUserCommunitySettingsUseCaseImpl(
    @JvmField val repository: SettingsRepository
) : ChangeUserCommunitySettingsUseCase, Converter {
    override suspend fun changeSettings(userId: String, input: ChangeUserCommunitySettingsInput) {
        try {
            // convert comes from the Converter interface, and userId is passed through without
            // checks.
            repository.updateCommunitySettings(userId, input = input.convert(CommunitySettingsInput::class))
        } catch (networkException: CancellationException) {
            // Kept separate so that cancellation is not turned into an Unexpected error.
            throw networkException
        } catch (networkException: Throwable) {
            throw networkException.toErrorResponse()
        }
    }

    fun Throwable.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
