/*
 * Declares the contract for removing a list of guests from one event, with the outcome delivered
 * asynchronously.
 */
package net.wellavik.core.domain.guest.usecases.removeguestfromevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface GuestRemover {
    fun invoke(eventId: Int, guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>>
}
