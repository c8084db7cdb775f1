package net.wellavik.core.domain.guest.usecases.addgueststoevent

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Errors for [add guests to event Use Case][AddGuestsToEvent].
 */
sealed class AddGuestsToEventError : ErrorResponse() {

    /** Cause exception. */
    class CauseError(override val cause: Throwable) : AddGuestsToEventError()

}
