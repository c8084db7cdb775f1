/*
 * Error type for email-confirmation lookups, carrying the underlying repository error as its
 * cause.
 */
package net.wellavik.core.domain.guest.usecases.getemailconfirmation

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class EmailConfirmationError : ErrorResponse() {
    class EmailConfirmationNotFound(override val cause: Throwable) : EmailConfirmationError()
}
