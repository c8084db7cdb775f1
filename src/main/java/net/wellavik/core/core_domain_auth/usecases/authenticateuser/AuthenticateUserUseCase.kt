/*
 * Signs a user in and returns the response converted to a caller-chosen type T, with failures
 * carried as ErrorResponse values inside the Result.
 */
package net.wellavik.core.core_domain_auth.usecases.authenticateuser

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface AuthenticateUserUseCase {
  fun <T : Any> execute(
    input: AuthenticateUserInput,
    type: KClass<T>
  ): Single<Result<T, ErrorResponse>>
}
