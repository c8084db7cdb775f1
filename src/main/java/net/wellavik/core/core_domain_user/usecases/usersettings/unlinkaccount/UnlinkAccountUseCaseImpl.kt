/*
 * Unlinks an account through the settings repository and turns any failure into an ErrorResponse
 * that is thrown to the caller.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.unlinkaccount

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.NoInternet
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository
import kotlin.coroutines.cancellation.CancellationException

internal class UnlinkAccountUseCaseImpl(private val repository: SettingsRepository) : UnlinkAccountUseCase {

    override suspend fun unlinkAccount(userId: String, status: Int) {
        try {
            repository.unlinkAccount(userId, status)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            throw exception.toErrorResponse()
        }
    }

    /**
     * NoInternet keeps its category; any other throwable is wrapped as unexpected.
     */
    private fun Throwable.toErrorResponse(): ErrorResponse =
        if (this is NoInternet) {
            ErrorResponse.NoInternet(this)
        } else {
            ErrorResponse.Unexpected(this)
        }
}
