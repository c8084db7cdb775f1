/*
 * Contract for moving a list of guests, by id, into one group, emitting a Boolean or an
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.moveguesttogroup

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface MoveGuestToGroupUseCase {
    fun moveGuests(
        guestIdList: List<Int>,
        groupId: Int
    ): Single<Result<Boolean, ErrorResponse>>
}
