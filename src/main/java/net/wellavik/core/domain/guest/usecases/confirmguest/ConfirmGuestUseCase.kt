/*
 * Declares confirmation of one guest or a list of guests, each answering with a Boolean result or
 * an error.
 */
package net.wellavik.core.domain.guest.usecases.confirmguest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface ConfirmGuestUseCase {
    fun confirmGuest(guestId: Int): Single<Result<Boolean, ErrorResponse>>
    fun confirmGuests(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>>
}
