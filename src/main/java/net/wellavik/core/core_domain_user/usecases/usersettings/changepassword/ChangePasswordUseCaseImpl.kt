/*
 * Runs a password change through the settings repository and converts the result into the type the
 * caller asks for. Any failure, including one from the conversion, is rethrown as an
 * ErrorResponse, except cancellation.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.changepassword

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository

class ChangePasswordUseCaseImpl(
    @JvmField val repository: SettingsRepository
) : ChangePasswordUseCase, Converter {

    override suspend fun <T : Any> changePassword(
        currentPassword: String,
        newPassword: String,
        type: KClass<T>
    ): T {
        return try {
            val result = repository.updatePassword(
                currentPassword,
                newPassword
            )
            result.convert(type)
        } catch (networkException: CancellationException) {
            // Rethrown unchanged so that coroutine cancellation is not reported as an Unexpected
            // error.
            throw networkException
        } catch (networkException: Throwable) {
            throw networkException.toErrorResponse()
        }
    }

    /**
     * NoInternet maps to ErrorResponse.NoInternet; every other throwable, passed along as given,
     * maps to ErrorResponse.Unexpected.
     */
    fun Throwable.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
