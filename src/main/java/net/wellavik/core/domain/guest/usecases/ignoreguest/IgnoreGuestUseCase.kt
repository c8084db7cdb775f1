package net.wellavik.core.domain.guest.usecases.ignoreguest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface IgnoreGuestUseCase {
    /**
     * Ignores the guest with the given id.
     *
     * @return Result<Boolean, ErrorResponse>
     */
    fun ignoreGuest(guestId: Int): Single<Result<Boolean, ErrorResponse>>
}
