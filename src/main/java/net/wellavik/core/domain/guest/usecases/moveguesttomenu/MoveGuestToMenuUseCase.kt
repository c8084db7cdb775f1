package net.wellavik.core.domain.guest.usecases.moveguesttomenu

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface MoveGuestToMenuUseCase {
    /**
     * Succeeds with a Boolean or fails with an ErrorResponse; menuId and eventId are handed on as
     * given.
     */
    fun moveToMenu(
        guestIdList: List<Int>,
        menuId: Int,
        eventId: Int
    ): Single<Result<Boolean, ErrorResponse>>
}
