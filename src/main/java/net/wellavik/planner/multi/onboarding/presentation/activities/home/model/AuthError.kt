/*
 * Error types reported by the authentication screens, each carrying an optional underlying
 * Throwable as cause. Most leaf types are data classes and compare equal when their causes are
 * equal, while the classes in the nested sealed groups are plain classes and compare by identity.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AuthError : ErrorResponse() {

    data class InvalidMail(override val cause: Throwable? = null) : AuthError()
    data class InvalidPassword(override val cause: Throwable? = null) : AuthError()
    data class NotAuthenticated(override val cause: Throwable? = null) : AuthError()
    data class TooManyLoginAttempts(override val cause: Throwable? = null) : AuthError()
    data class EmailNotValidated(override val cause: Throwable? = null) : AuthError()
    data class EmailInvalid(override val cause: Throwable? = null) : AuthError()
    data class EmailAlreadyInUse(override val cause: Throwable? = null) : AuthError()
    data class CountriesNotFound(override val cause: Throwable? = null) : AuthError()
    data class UserNotRegistered(override val cause: Throwable? = null) : AuthError()
    data class RegistrationNotValidated(override val cause: Throwable? = null) : AuthError()

    /**
     * Subclasses pass nothing to this constructor and override cause themselves, so reading cause
     * returns the value they hold; CauseAndFlag also carries isRetryable.
     */
    sealed class FailureWithCause(override val cause: Throwable? = null) : AuthError() {
        class CauseOnly(override val cause: Throwable?) : FailureWithCause()
        class CauseAndFlag(val isRetryable: Boolean, override val cause: Throwable?) : FailureWithCause()
    }

    /** Google one-tap sign-in that ended without an account; Dismissed when the user closed it. */
    sealed class GoogleOneTapError : AuthError() {
        class Dismissed(val isLogin: Boolean) : GoogleOneTapError()
    }

}
