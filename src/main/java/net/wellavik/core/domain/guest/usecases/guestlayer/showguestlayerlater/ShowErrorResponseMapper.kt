/*
 * Converts the error side of a show-later result from CustomError to ErrorResponse and keeps
 * Success values as they are. The show-later use case applies it after thrown errors have already
 * become Failure items.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success

/**
 * A stateless singleton, so no state is shared between calls.
 */
object ShowErrorResponseMapper : Function1<Result<Boolean, CustomError>, Result<Boolean, ErrorResponse>> {
    /**
     * Success passes through unchanged. Any Failure, whatever its CustomError, becomes
     * ErrorResponse.Unexpected.
     */
    override fun invoke(result: Result<Boolean, CustomError>): Result<Boolean, ErrorResponse> =
        when (result) {
            is Success -> result
            is Failure -> Failure(ErrorResponse.Unexpected(cause = result.error))
        }
}
