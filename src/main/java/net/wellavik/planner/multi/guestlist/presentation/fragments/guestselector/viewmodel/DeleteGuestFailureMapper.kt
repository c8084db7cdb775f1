/*
 * Recovers a failed guest-delete Single by wrapping the throwable in
 * DeleteGuestError.UnderlyingFailure inside a Failure, which the view model reports as
 * GuestListNotDeleted instead of letting the stream end in error.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestError

object DeleteGuestFailureMapper : (Throwable) -> Single<Result<Boolean, ErrorResponse>> {

    override fun invoke(throwable: Throwable): Single<Result<Boolean, ErrorResponse>> =
        Single.just(Failure(DeleteGuestError.UnderlyingFailure(throwable)))
}
