/*
 * Sign-in failure kinds the use case reports. Each keeps the originating error as its cause, so
 * callers can branch on the type and still read the details.
 */
package net.wellavik.core.core_domain_auth.usecases.authenticateuser

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AuthenticateUserError : ErrorResponse() {
  class BadRequestError(override val cause: Throwable) : AuthenticateUserError()
  class InvalidCredentialsError(override val cause: Throwable) : AuthenticateUserError()
  class UnverifiedAccountError(override val cause: Throwable) : AuthenticateUserError()
}
