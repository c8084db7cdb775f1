/*
 * Fetches the user's settings from the settings repository with an access token and converts the
 * body into the type clazz names, via Converter. Failures other than cancellation come out as
 * ErrorResponse, with NoInternet kept apart from everything else.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.getusersettings

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository

class GetUserSettingsUseCaseImpl(
    private val repository: SettingsRepository
) : GetUserSettingsUseCase, Converter {

    override suspend fun <T: Any> getUserSettings(
        accessToken: String,
        clazz: KClass<T>
    ): T {
        try {
            val responseBody = repository.getSettings(accessToken)
            return responseBody.convert(clazz)
        } catch (t: CancellationException) {
            // Rethrown as is, ahead of the Throwable catch, so cancelling the caller isn't
            // reported as an Unexpected error.
            throw t
        } catch (t: Throwable) {
            throw t.toErrorResponse()
        }
    }

    // Tells a missing connection apart from any other failure.
    fun Throwable.toErrorResponse(): ErrorResponse =
        when (this) {
            is NoInternet -> ErrorResponse.NoInternet(cause = this)
            else -> ErrorResponse.Unexpected(cause = this)
        }
}
