/*
 * Adds the given guest ids to an event through GuestEventRepository.addGuests and reshapes the
 * outcome. AddGuestsToEventErrorMapper swaps stream errors for Failure(Unexpected). After that,
 * successes pass straight through and failures go to mapError.
 */
package net.wellavik.core.domain.guest.usecases.addgueststoevent

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

/** Operation for add guests to event Use Case. */
internal class AddGuestsToEventImpl(private val guestEventRepository: GuestEventRepository) :
    AddGuestsToEvent {

    /**
     * The guest id list is handed to the repository as given, and this layer does no checks for
     * empty or duplicate ids.
     */
    override fun addGuestsToEvent(
        eventId: Int,
        guestIdList: List<Int>,
    ): Single<Result<Boolean, ErrorResponse>> {
        return guestEventRepository.addGuests(eventId, guestIdList)
            .onErrorResumeNext(AddGuestsToEventErrorMapper)
            .map { result: Result<Boolean, CustomError> ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(mapError(result.error))
                }
            }
    }

    /**
     * For example, a NoInternet failure comes out as ErrorResponse.NoInternet, a NotFound as
     * AddGuestsToEventError.CauseError, and anything else as ErrorResponse.Unexpected.
     */
    private fun mapError(cause: CustomError): ErrorResponse = when (cause) {
        is NotFound,
        is BadRequest -> AddGuestsToEventError.CauseError(cause)
        is NoInternet -> ErrorResponse.NoInternet(cause)
        else -> ErrorResponse.Unexpected(cause)
    }
}
