/*
 * Moves guests to a list through the guest repository and turns each failure into a caller-facing
 * ErrorResponse. onErrorResumeNext sits before map, so an exception thrown by the repository
 * stream first becomes an Unexpected failure and is then remapped like any other failure. The
 * subscriber therefore gets a Failure result for it rather than an error signal.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttolist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class MoveGuestToListImpl(private val guestRepository: GuestRepository) : MoveGuestToListUseCase {

    override fun moveToList(
        guestIdList: List<Int>,
        listId: Int,
        eventId: Int
    ): Single<Result<Boolean, ErrorResponse>> {
        // Guests are assigned to the list. listId and eventId are forwarded unchanged, and
        // Success results pass through untouched; only failures are remapped.
        return guestRepository.assignGuestsToList(guestIdList, listId, eventId)
            // Stream errors become an unexpected failure result
            .onErrorResumeNext { exception -> Single.just(Failure(Unexpected(cause = exception))) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> result
                }
            }
    }

    /**
     * Chooses by repository error type: BadRequest becomes MoveGuestToListNotMoved with the error
     * as cause, and NoInternet becomes ErrorResponse.NoInternet. Anything else becomes
     * ErrorResponse.Unexpected, including the Unexpected built from a caught exception, so that
     * one is wrapped a second time.
     */
    private fun mapError(customError: CustomError) = when (customError) {
        is BadRequest -> MoveGuestToListError.MoveGuestToListNotMoved(customError)
        is NoInternet -> ErrorResponse.NoInternet(customError)
        else -> ErrorResponse.Unexpected(customError)
    }
}
