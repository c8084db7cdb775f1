/*
 * Declares user registration, generic over the result type; each caller passes a KClass naming
 * what the auth response is converted into.
 */
package net.wellavik.core.core_domain_auth.usecases.registeruser

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface RegisterUserUseCase {
    fun <T : Any> registerUser(input: RegisterUserInput, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
