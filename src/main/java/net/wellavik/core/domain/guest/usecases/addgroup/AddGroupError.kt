package net.wellavik.core.domain.guest.usecases.addgroup

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Errors for [add group use case][AddGroupUseCase].
 */
sealed class AddGroupError : ErrorResponse() {

    /** Cause exception. */
    class CauseError(override val cause: Throwable) : AddGroupError()

}
