/*
 * Changes the account email through the settings repository and converts the returned body into
 * the type named by clazz, using the mixed-in Converter. Any failure from the call or the
 * conversion, other than cancellation, is rethrown as ErrorResponse.NoInternet or
 * ErrorResponse.Unexpected.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.editemail

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.interfaces.Converter
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository

class EditEmailUseCaseImpl(
    private val repository: SettingsRepository
) : EditEmailUseCase, Converter {

    override suspend fun <T : Any> editEmail(
        accessToken: String,
        newEmail: String,
        clazz: KClass<T>
    ): T {
        try {
            val responseBody = repository.updateEmail(accessToken, newEmail)
            // Conversion sits inside the try, so a body that can't become T is also wrapped as an
            // ErrorResponse.
            return responseBody.convert(clazz)
        } catch (t: CancellationException) {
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
