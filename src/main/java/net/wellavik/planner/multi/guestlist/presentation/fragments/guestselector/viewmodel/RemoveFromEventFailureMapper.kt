/*
 * Recovers a failed remove-from-event call by wrapping the throwable in
 * RemoveGuestError.RemovalFailure inside a Failure, which mapError reports as GuestListNotDeleted,
 * just like a delete failure.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestError

object RemoveFromEventFailureMapper : (Throwable) -> Single<Result<Boolean, ErrorResponse>> {

    override fun invoke(throwable: Throwable): Single<Result<Boolean, ErrorResponse>> =
        Single.just(Failure(RemoveGuestError.RemovalFailure(throwable)))
}
