package net.wellavik.core.domain.guest.usecases.moveguesttotable

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface MoveGuestToTableUseCase {
    /**
     * Succeeds with a Boolean or fails with an ErrorResponse; tableId and eventId are handed on as
     * given.
     */
    fun moveToTable(
        guestIdList: List<Int>,
        tableId: Int,
        eventId: Int
    ): Single<Result<Boolean, ErrorResponse>>
}
