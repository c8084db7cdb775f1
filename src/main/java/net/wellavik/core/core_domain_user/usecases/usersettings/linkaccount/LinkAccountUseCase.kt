/*
 * Declares the contract for linking an email to a user, reported through a single reactive Result.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.linkaccount

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface LinkAccountUseCase {
    fun linkAccount(userId: String, email: String): Single<Result<Boolean, ErrorResponse>>
}
