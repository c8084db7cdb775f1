/*
 * Sends a status change for several guests of one event to the guest event repository and returns
 * its outcome as a Result. As in the other edit use cases, stream errors are caught first and
 * turned into a Failure holding Unexpected. Unlike those, every failure, whatever its kind, is
 * wrapped in GuestStatusCauseError.
 */
package net.wellavik.core.domain.guest.usecases.editgueststatusforevent

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class EditGuestStatusUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : EditGuestStatusUseCase {

    override fun updateGuestStatus(
        eventId: Int,
        guestIdList: List<Int>,
        statusId: Int
    ): Single<Result<Boolean, ErrorResponse>> {
        return guestEventRepository.updateGuestStatus(
            eventId, guestIdList, statusId
        ).onErrorResumeNext(GuestStatusErrorMapper).map {
            when (it) {
                is Success -> it
                is Failure -> Failure(
                    mapErrorResponse(it.error)
                )
            }
        }
    }

    // Turns any stream error into an Unexpected failure result
    private object GuestStatusErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<Boolean, CustomError>> {
            return Single.just(
                Failure(
                    Unexpected(cause = error)
                )
            )
        }
    }

    /**
     * There is no case split here: NoInternet and Unexpected errors also come out as
     * GuestStatusCauseError, so callers can tell them apart only by cause, not by type.
     */
    private fun mapErrorResponse(error: CustomError): ErrorResponse {
        return GuestStatusError.GuestStatusCauseError(error)
    }
}
