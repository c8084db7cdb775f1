/*
 * Deletes an event through the guest event repository and turns every failure into an
 * ErrorResponse. The repository's Single is first recovered from stream errors, then mapped so
 * that each failure, whether the repository reported it or recovery made it, goes through
 * toErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.deleteevent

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

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class DeleteEventUseCaseImpl(private val guestEventRepository: GuestEventRepository) : DeleteEventUseCase {

    /**
     * Recovery runs before the map, so a thrown error reaches the subscriber as
     * ErrorResponse.Unexpected rather than as onError; a Success passes through unchanged.
     */
    override fun execute(eventId: Int): Single<Result<Boolean, ErrorResponse>> = guestEventRepository.deleteEvent(eventId)
        // A stream error becomes an unexpected failure result
        .onErrorResumeNext { error ->
            Single.just(
                Failure(
                    Unexpected(cause = error)
                )
            )
        }
        .map { result ->
            when (result) {
                is Success -> result
                is Failure -> Failure(toErrorResponse(result.error))
            }
        }

    /**
     * Not-found and bad-request become the event-specific failure, no-internet keeps its own type,
     * and anything else, such as recovery's Unexpected, becomes ErrorResponse.Unexpected.
     */
    private fun toErrorResponse(error: CustomError): ErrorResponse = when (error) {
        is NotFound, is BadRequest -> DeleteEventError.UnderlyingFailure(error)
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> ErrorResponse.Unexpected(error)
    }
}
