/*
 * Confirms guests through the repository and reshapes its errors. A thrown stream error first
 * becomes an Unexpected failure. Every failure is then mapped so that NoInternet stays
 * distinguishable and all others become NotConfirmed. Success values pass through untouched.
 */
package net.wellavik.core.domain.guest.usecases.confirmguest

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class ConfirmGuestUseCaseImpl(
    private val guestRepository: GuestRepository
) : ConfirmGuestUseCase {
    /**
     * Delegates with a one-element list, so single and batch confirmation share the same error
     * handling.
     */
    override fun confirmGuest(guestId: Int): Single<Result<Boolean, ErrorResponse>> =
        confirmGuests(listOf(guestId))

    override fun confirmGuests(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>> {
        return guestRepository.confirmGuests(guestIdList)
            .onErrorResumeNext(ConfirmGuestErrorHandler)
            .map {
                // The Success branch returns the same object, and only failures are rebuilt.
                when (it) {
                    is Success -> it
                    is Failure -> Failure(error = it.error.toErrorResponse())
                }
            }
    }

    /**
     * For example, a stream error wrapped as Unexpected by the handler below falls to the else
     * branch and reaches the caller as NotConfirmed.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ConfirmGuestError.NotConfirmed(this)
    }

    // Turns any stream error into an Unexpected failure result
    private object ConfirmGuestErrorHandler :
            (Throwable) -> SingleSource<Result<Boolean, CustomError>> {
        override fun invoke(exception: Throwable): SingleSource<Result<Boolean, CustomError>> {
            return Single.just(
                Failure(
                    error = Unexpected(cause = exception)
                )
            )
        }
    }
}
