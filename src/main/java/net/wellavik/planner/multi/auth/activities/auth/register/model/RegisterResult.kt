/*
 * One subclass per failure kind, each an ErrorResponse whose cause overrides the base one. The
 * classes hold no other data, so a handler can tell cases apart only by type.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Registration outcomes. The first five require a cause; the rest default it to null.
 */
internal sealed class RegisterResult : ErrorResponse() {
    class InvalidEmail(override val cause: Throwable?) : RegisterResult()
    class Unauthorized(override val cause: Throwable?) : RegisterResult()
    class Unknown(override val cause: Throwable?) : RegisterResult()
    class CountriesNotFound(override val cause: Throwable?) : RegisterResult()
    class InvalidCity(override val cause: Throwable?) : RegisterResult()
    /**
     * From here on the cause may be omitted, as in Network(), which then reports a null cause.
     */
    class Network(override val cause: Throwable? = null) : RegisterResult()
    class InvalidPassword(override val cause: Throwable? = null) : RegisterResult()
    class MissingRole(override val cause: Throwable? = null) : RegisterResult()
    class Failure(override val cause: Throwable? = null) : RegisterResult()
    class InvalidName(override val cause: Throwable? = null) : RegisterResult()
    class Denied(override val cause: Throwable? = null) : RegisterResult()
    class Rejected(override val cause: Throwable? = null) : RegisterResult()
    class MissingBirthDate(override val cause: Throwable? = null) : RegisterResult()
    class MissingCountry(override val cause: Throwable? = null) : RegisterResult()
    /**
     * Generic and Failure have the same shape, so only the type tells them apart.
     */
    class Generic(override val cause: Throwable? = null) : RegisterResult()

}
