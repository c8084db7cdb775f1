/*
 * Moves guests into a group by passing the id list and group id straight to
 * GuestRepository.moveGuestsToGroup, with no conversion step. The resulting Single is normalised
 * the same way as guest import: thrown errors become Failure(Unexpected), and each CustomError is
 * translated to an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttogroup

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

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class MoveGuestToGroupUseCaseImpl(
    private val guestRepository: GuestRepository
) : MoveGuestToGroupUseCase {
    /**
     * An error emitted by the repository's Single never reaches the subscriber as an error; it is
     * resumed as a Failure and mapped like any other failure.
     */
    override fun moveGuests(
        guestIdList: List<Int>,
        groupId: Int
    ): Single<Result<Boolean, ErrorResponse>> =
        guestRepository
            .moveGuestsToGroup(guestIdList, groupId)
            .onErrorResumeNext { error -> Single.just(Failure(Unexpected(cause = error))) }
            .map { result ->
                when (result) {
                    is Success -> result as Result<Boolean, ErrorResponse>
                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }

    /**
     * NotFound or BadRequest become MoveGuestError.NotMoved wrapping the original error;
     * NoInternet and all other errors map to the shared ErrorResponse types.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is NotFound, is BadRequest -> MoveGuestError.NotMoved(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
