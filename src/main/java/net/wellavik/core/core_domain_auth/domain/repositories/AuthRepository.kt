/*
 * Declares the authentication operations the domain layer calls: sign in, sign up, sign-up
 * validation, email validation and password recovery. Each returns an RxJava Single carrying a
 * Result that holds either a value or a CustomError, so expected failures arrive as values rather
 * than as stream errors.
 */
package net.wellavik.core.core_domain_auth.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignInInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpInput
import net.wellavik.core.core_domain_auth.domain.entities.inputs.SignUpValidationInput
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthResponse

@SuppressWarnings("TooManyFunctions")
interface AuthRepository {
  // Sign In
  fun signIn(signInInput: SignInInput): Single<Result<AuthResponse, CustomError>>

  // Sign Up
  fun signUp(signUpInput: SignUpInput): Single<Result<AuthResponse, CustomError>>
  /**
   * The success value is typed Any, so callers learn only whether validation passed, not a typed
   * payload.
   */
  fun validateSignUp(
    signUpValidationInput: SignUpValidationInput
  ): Single<Result<Any, CustomError>>

  // Validate email
  fun validateEmail(email: String): Single<Result<Any, CustomError>>

  // Recover password
  fun recoverPassword(email: String): Single<Result<Any, CustomError>>
}
