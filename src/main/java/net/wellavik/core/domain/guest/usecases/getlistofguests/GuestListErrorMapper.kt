/*
 * Recovers an errored guest-list Single by emitting a Failure that holds Unexpected with the
 * thrown exception as cause. convertGuestList then receives a Failure value and maps it through
 * toErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.getlistofguests

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity

internal class GuestListErrorMapper :
    (Throwable) -> SingleSource<out Result<List<GuestEntity>, CustomError>> {

    override fun invoke(exception: Throwable): SingleSource<out Result<List<GuestEntity>, CustomError>> {
        val unexpected: CustomError = Unexpected(cause = exception)
        return Single.just(Failure(unexpected))
    }
}
