/*
 * Defines the email-validation errors that callers can match on, each wrapping the underlying
 * cause.
 */
package net.wellavik.core.core_domain_auth.usecases.validateemail

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EmailValidationError : ErrorResponse() {
    /**
     * Used for any server bad-request reference without its own case.
     */
    class GenericError(override val cause: Throwable) : EmailValidationError()
    class DuplicateEmailError(override val cause: Throwable) : EmailValidationError()
    class BadRequestError(override val cause: Throwable) : EmailValidationError()
}
