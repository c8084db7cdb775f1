/*
 * Turns any exception from the new-guest-form repository stream into an ordinary emitted value, so
 * the use case downstream receives a Failure instead of a stream error.
 */
package net.wellavik.core.domain.guest.usecases.getnewguestforminfo

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.entities.guestinfo.NewGuestFormEntity

/**
 * Used with onErrorResumeNext: any error becomes a Failure wrapping Unexpected.
 */
object NewGuestFormErrorMapper : (Throwable) -> SingleSource<out Result<NewGuestFormEntity, CustomError>> {
    /**
     * The Throwable is kept as the cause of Unexpected, and the use case later wraps that error
     * once more.
     */
    override fun invoke(error: Throwable): SingleSource<out Result<NewGuestFormEntity, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
