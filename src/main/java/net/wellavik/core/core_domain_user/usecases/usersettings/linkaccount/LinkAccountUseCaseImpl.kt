/*
 * Links an email to a user through the settings repository and reduces the outcome to a Result
 * whose success value is always true. Errors never reach subscribers as stream errors; they come
 * back as failures.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.linkaccount

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import net.wellavik.core.core_domain_user.domain.repositories.SettingsRepository

internal class LinkAccountUseCaseImpl(private val repository: SettingsRepository) : LinkAccountUseCase {

    /**
     * onErrorReturn runs before map, so a thrown exception first becomes Failure(Unexpected) and
     * is then mapped to ErrorResponse.Unexpected.
     */
    override fun linkAccount(userId: String, email: String): Single<Result<Boolean, ErrorResponse>> =
        repository.linkAccount(userId, email)
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> Success(true)
                }
            }

    /**
     * Only NoInternet keeps its own category; every other error is reported as unexpected.
     */
    private fun mapError(error: CustomError): ErrorResponse = if (error is NoInternet) {
        ErrorResponse.NoInternet(error)
    } else {
        ErrorResponse.Unexpected(error)
    }
}
