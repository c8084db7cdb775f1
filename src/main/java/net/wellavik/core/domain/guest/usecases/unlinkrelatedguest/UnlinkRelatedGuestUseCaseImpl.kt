/*
 * Unlinks related guests from a guest through the guest repository and reports the outcome as a
 * Single of Result with an ErrorResponse. The single-id entry point delegates to the public
 * list-based method. That method turns stream errors into Unexpected failures and then passes
 * every failure through mapCustomError.
 */
package net.wellavik.core.domain.guest.usecases.unlinkrelatedguest

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class UnlinkRelatedGuestUseCaseImpl(
    private val guestRepository: GuestRepository
) : UnlinkRelatedGuestUseCase, Converter {

    override fun unlinkRelatedGuest(relatedGuestId: Int, guestId: Int):
            Single<Result<Boolean, ErrorResponse>> {
        // A single id is wrapped in a one-element list. For example, (7, 3) calls
        // unlinkRelatedGuests([7], 3).
        return unlinkGuests(listOf(relatedGuestId), guestId)
    }

    /**
     * Only NoInternet keeps its general meaning. Every other error, Unexpected included, becomes
     * NotUnlinked, whereas the invitation use case reports Unexpected.
     */
    private fun mapCustomError(error: CustomError): ErrorResponse = when (error) {
        is NoInternet -> ErrorResponse.NoInternet(error)
        else -> UnlinkRelatedGuestError.NotUnlinked(error)
    }

    /**
     * Handles every id in relatedGuestIdList with one unlinkRelatedGuests call.
     */
    fun unlinkGuests(
        relatedGuestIdList: List<Int>,
        guestId: Int
    ): Single<Result<Boolean, ErrorResponse>> {
        // A stream error first becomes Failure(Unexpected), and the map then turns it into
        // NotUnlinked. A Success passes through unchanged.
        return guestRepository.unlinkRelatedGuests(relatedGuestIdList, guestId)
            .onErrorResumeNext(UnlinkUnexpectedErrorMapper)
            .map {
                when (it) {
                    is Failure -> Failure(mapCustomError(it.error))
                    is Success -> it
                }
            }
    }
}
