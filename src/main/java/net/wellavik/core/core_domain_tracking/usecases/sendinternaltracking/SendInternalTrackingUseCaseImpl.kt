/*
 * Sends internal trackings through the repository and translates the outcome into the use case's
 * error model. An error signalled by the repository stream first becomes an Unexpected failure.
 * Every failure's CustomError is then mapped to an ErrorResponse, while successes pass through
 * unchanged.
 */
package net.wellavik.core.core_domain_tracking.usecases.sendinternaltracking

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.core.core_domain_tracking.domain.entities.SendInternalTrackingsInput
import net.wellavik.core.core_domain_tracking.domain.repositories.SendInternalTrackingRepository

class SendInternalTrackingUseCaseImpl(
    private val trackingRepository: SendInternalTrackingRepository
) : SendInternalTrackingUseCase {

    override fun execute(input: SendInternalTrackingsInput): Single<Result<Boolean, ErrorResponse>> {
        // onErrorReturn sits before map, so a stream error turned into Failure(Unexpected) also
        // goes through toErrorResponse and ends up as ErrorResponse.Unexpected.
        return trackingRepository.sendInternalTrackings(input)
            .onErrorReturn { unexpectedError(it) }
            .map {
                when (it) {
                    is Success -> it
                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }
    }

    private fun unexpectedError(error: Throwable) =
        Failure(Unexpected(cause = error))

    /**
     * BadRequest and NotFound both become ThrowableError with the CustomError itself as cause.
     * NoInternet keeps its own category, and any other CustomError falls back to Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is BadRequest,
            is NotFound -> SendInternalTrackingError.ThrowableError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
