/*
 * Defines the sign-up validation error type, with a single bad-request case that wraps the
 * underlying cause.
 */
package net.wellavik.core.core_domain_auth.usecases.validateuserregistration

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class UserRegistrationError : ErrorResponse() {
    class BadRequestError(override val cause: Throwable) : UserRegistrationError()
}
