/*
 * Declares the unlink contract for one related guest id and guest id, returning a Single of
 * Result.
 */
package net.wellavik.core.domain.guest.usecases.unlinkrelatedguest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface UnlinkRelatedGuestUseCase {
    fun unlinkRelatedGuest(relatedGuestId: Int, guestId: Int): Single<Result<Boolean, ErrorResponse>>
}
