/*
 * Registration-specific error responses, so callers can tell a rejected sign-up request apart.
 */
package net.wellavik.core.core_domain_auth.usecases.registeruser

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class RegisterUserError : ErrorResponse() {
    class BadRequestError(override val cause: Throwable) : RegisterUserError()
}
