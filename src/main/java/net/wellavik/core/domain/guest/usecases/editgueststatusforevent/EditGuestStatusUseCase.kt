/*
 * Contract for setting one status id on a list of guests for an event, emitting a Result with a
 * Boolean or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.editgueststatusforevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface EditGuestStatusUseCase {
    fun updateGuestStatus(
        eventId: Int,
        guestIdList: List<Int>,
        statusId: Int
    ): Single<Result<Boolean, ErrorResponse>>
}
