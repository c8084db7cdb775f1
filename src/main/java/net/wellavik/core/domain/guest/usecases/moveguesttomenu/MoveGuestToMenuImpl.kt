/*
 * Moves guests to a menu through the guest repository and converts each failure into an
 * ErrorResponse the caller can act on. Errors raised on the repository stream are caught before
 * map runs and become Unexpected failures, so they pass through the same remapping. Subscribers
 * receive a Failure result for them instead of an error signal.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttomenu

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

class MoveGuestToMenuImpl(private val guestRepository: GuestRepository) : MoveGuestToMenuUseCase {

    override fun moveToMenu(
        guestIdList: List<Int>,
        menuId: Int,
        eventId: Int
    ): Single<Result<Boolean, ErrorResponse>> {
        // Moving to a menu goes through assignGuestsToMenu with menuId and eventId unchanged. Success
        // passes straight through; only failures are remapped.
        return guestRepository.assignGuestsToMenu(guestIdList, menuId, eventId)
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
     * Maps by error type: BadRequest gives MoveGuestToMenuNotMoved with the error as cause, and
     * NoInternet gives ErrorResponse.NoInternet. Every other error gives ErrorResponse.Unexpected,
     * so an Unexpected made from a caught exception ends up wrapped inside another Unexpected.
     */
    private fun mapError(customError: CustomError) = when (customError) {
        is BadRequest -> MoveGuestToMenuError.MoveGuestToMenuNotMoved(customError)
        is NoInternet -> ErrorResponse.NoInternet(customError)
        else -> ErrorResponse.Unexpected(customError)
    }
}
