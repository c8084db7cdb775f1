/*
 * Declares password recovery for an email, emitting one Result of Any or an ErrorResponse.
 */
package net.wellavik.core.core_domain_auth.usecases.recoverpass

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface RecoverPasswordUseCase {
    fun recoverPassword(email: String): Single<Result<Any, ErrorResponse>>
}
