/*
 * Recovers a failed guest-status update by wrapping the throwable in
 * GuestStatusError.GuestStatusCauseError inside a Failure, which the view model turns into
 * GuestListStatusNotChanged carrying the requested status.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.GuestStatusError

object EditStatusFailureMapper : (Throwable) -> Single<Result<Boolean, ErrorResponse>> {

    override fun invoke(throwable: Throwable): Single<Result<Boolean, ErrorResponse>> =
        Single.just(Failure(GuestStatusError.GuestStatusCauseError(throwable)))
}
