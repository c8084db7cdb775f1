/*
 * Removes guests from an event by delegating to the guest-event repository and translating its
 * outcome into the domain result type. The repository's Single is first made error-free by
 * UnexpectedErrorMapper. After that, every Failure, whatever its CustomError, is rewrapped as
 * RemoveGuestError.RemovalFailure, while a Success passes its Boolean through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.removeguestfromevent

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

class RemoveGuestUseCase(
    private val guestEventRepository: GuestEventRepository
) : GuestRemover {

    override fun invoke(
        eventId: Int,
        guestIdList: List<Int>
    ): Single<Result<Boolean, ErrorResponse>> {
        // Stream errors never reach the caller: they become Failure(Unexpected) here and then,
        // through mapError, a RemovalFailure with that Unexpected as its cause.
        return guestEventRepository.unassignGuests(eventId, guestIdList)
            .onErrorResumeNext(UnexpectedErrorMapper())
            .map { result: Result<Boolean, CustomError> ->
                when (result) {
                    is Success -> Success(result.value)
                    is Failure -> {
                        val error = mapError(result.error)
                        Failure(error)
                    }
                }
            }
    }

    /**
     * No error kind is singled out; the original CustomError survives only as the cause of
     * RemovalFailure.
     */
    private fun mapError(error: CustomError): ErrorResponse =
        RemoveGuestError.RemovalFailure(cause = error)

    // Turns any upstream exception into an Unexpected failure result.
    private class UnexpectedErrorMapper :
        Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        override fun apply(
            t: Throwable
        ): SingleSource<out Result<Boolean, CustomError>> {
            return Single.just(Failure(Unexpected(cause = t)))
        }
    }
}
