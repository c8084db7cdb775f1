/*
 * Applies a notification settings update by converting the input to UpdateNotificationsInput and
 * passing it, with the user id, to the repository. A failure in either step is rethrown as an
 * ErrorResponse, except coroutine cancellation, which passes through unchanged.
 */
package net.wellavik.core.core_domain_user.usecases.notificationssettings.update

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import net.wellavik.core.core_domain_user.domain.entities.notifications.UpdateNotificationsInput
import net.wellavik.core.core_domain_user.domain.repositories.NotificationsSettingsRepository
import kotlin.coroutines.cancellation.CancellationException

class UpdateNotificationsSettingsUseCaseImpl(
    @JvmField val repository: NotificationsSettingsRepository,
) : UpdateNotificationsSettingsUseCase, Converter {

    override suspend operator fun invoke(userId: String, input: UpdateNotificationsSettingsInput) {
        try {
            val notificationsInput = input.convert(UpdateNotificationsInput::class)
            repository.updateNotificationsSettings(userId, notificationsInput)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw toErrorResponse(e)
        }
    }

    /**
     * A NoInternet failure maps to ErrorResponse.NoInternet. Any other Throwable, including a
     * conversion failure, maps to ErrorResponse.Unexpected.
     */
    fun toErrorResponse(e: Throwable): ErrorResponse = if (e is NoInternet) {
        ErrorResponse.NoInternet(e)
    } else {
        ErrorResponse.Unexpected(e)
    }
}
