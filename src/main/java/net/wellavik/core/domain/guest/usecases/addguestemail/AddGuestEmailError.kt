package net.wellavik.core.domain.guest.usecases.addguestemail

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Errors for [add guest email Use Case][AddGuestEmail].
 */
sealed class AddGuestEmailError : ErrorResponse() {

    /** Cause exception. */
    class CauseError(override val cause: Throwable) : AddGuestEmailError()

}
