package net.wellavik.core.domain.guest.usecases.confirmguest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.t

interface ConfirmGuestUseCase {
    fun confirmGuest(guestId: Int): t<Result<Boolean, ErrorResponse>>
    /**
     * The Boolean success value comes from the repository unchanged.
     */
    fun confirmGuests(guestIdList: List<Int>): t<Result<Boolean, ErrorResponse>>
}
