package net.wellavik.core.domain.guest.usecases.moveguesttolist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface MoveGuestToListUseCase {
    /**
     * Succeeds with a Boolean or fails with an ErrorResponse; listId and eventId are handed on as
     * given.
     */
    fun moveToList(
        guestIdList: List<Int>,
        listId: Int,
        eventId: Int
    ): Single<Result<Boolean, ErrorResponse>>
}
