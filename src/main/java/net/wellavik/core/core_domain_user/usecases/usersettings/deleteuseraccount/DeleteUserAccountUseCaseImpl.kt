/*
 * Deletes an account by asking the settings repository to deactivate it. Every failure except
 * coroutine cancellation is turned into an ErrorResponse, so callers only see two failure kinds.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.deleteuseraccount

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository
import kotlin.coroutines.cancellation.CancellationException

class DeleteUserAccountUseCaseImpl(
    private val repository: SettingsRepository
) : DeleteUserAccountUseCase {

    override suspend fun deleteUserAccount(
        userId: String,
        accessToken: String,
        password: String
    ) {
        try {
            repository.deactivateAccount(userId, accessToken, password)
        } catch (t: CancellationException) {
            // Cancellation is rethrown unchanged so the coroutine still stops. It must be caught
            // before Throwable, which would otherwise wrap it as Unexpected.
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
