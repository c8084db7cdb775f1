/*
 * Reads a user's notification settings from the repository, converts the whole response to the
 * caller's type, and throws an ErrorResponse when either step fails.
 */
package net.wellavik.core.core_domain_user.usecases.notificationssettings.get

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.domain.repositories.NotificationsSettingsRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass

class GetNotificationsSettingsUseCaseImpl(
    private val repository: NotificationsSettingsRepository,
) : GetNotificationsSettingsUseCase, Converter {
    override suspend fun <T : Any> execute(userId: String, type: KClass<T>): T {
        val response = try {
            repository.getNotificationsSettings(userId)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }

        return try {
            response.convert(type)
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }
    }

    /**
     * NoInternet maps to its own case, and anything else maps to Unexpected.
     */
    private fun Throwable.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
