/*
 * Turns any throwable raised while loading the guest home data into an ordinary emission: a
 * one-item Single holding a Failure that wraps the error in Unexpected. The single shared instance
 * is passed to onErrorResumeNext, so subscribers receive a Result and not an error signal.
 */
package net.wellavik.core.domain.guest.usecases.getallguests

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.entities.home.GuestHomeEntity

internal class GetAllGuestsThrowableToFailure private constructor() : Function1<Throwable, SingleSource<out Result<out GuestHomeEntity, out CustomError>>> {
    companion object {
        val instance: GetAllGuestsThrowableToFailure = GetAllGuestsThrowableToFailure()
    }

    override fun invoke(error: Throwable): SingleSource<out Result<out GuestHomeEntity, out CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }
}
