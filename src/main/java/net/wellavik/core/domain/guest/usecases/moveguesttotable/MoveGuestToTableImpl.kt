/*
 * Moves guests to a table through the guest repository and reports every failure as a single
 * table-specific error. Exceptions from the repository stream are turned into Unexpected failures
 * before map runs, so they reach mapError like any other failure.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttotable

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class MoveGuestToTableImpl(private val guestRepository: GuestRepository) : MoveGuestToTableUseCase {

    override fun moveToTable(
        guestIdList: List<Int>,
        tableId: Int,
        eventId: Int
    ): Single<Result<Boolean, ErrorResponse>> {
        // Moving to a table goes through assignGuestsToTable with tableId and eventId unchanged.
        // Success results are returned as they are.
        return guestRepository.assignGuestsToTable(guestIdList, tableId, eventId)
            // Stream errors become an unexpected failure result
            .onErrorResumeNext { error -> Single.just(Failure(Unexpected(cause = error))) }
            .map { result ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(mapError(result.error))
                }
            }
    }

    /**
     * The error type is not examined: BadRequest, NoInternet, or the Unexpected from a caught
     * exception all become MoveGuestToTableNotMoved, with the original error kept as its cause.
     */
    private fun mapError(customError: CustomError): ErrorResponse =
        MoveGuestToTableError.MoveGuestToTableNotMoved(customError)
}
