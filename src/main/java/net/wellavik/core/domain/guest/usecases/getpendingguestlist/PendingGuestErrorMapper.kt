/*
 * Turns any exception from the pending-guest repository stream into an emitted Failure value, so
 * the use case's map step handles it like any other repository failure.
 */
package net.wellavik.core.domain.guest.usecases.getpendingguestlist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.entities.guestinfo.PendingGuestEntity

/**
 * Used with onErrorResumeNext: any error becomes a Failure wrapping Unexpected.
 */
object PendingGuestErrorMapper : (Throwable) -> SingleSource<out Result<PendingGuestEntity, CustomError>> {
    /**
     * The exception is kept as the cause of Unexpected, and mapError in the use case later wraps
     * that error again.
     */
    override fun invoke(exception: Throwable): SingleSource<out Result<PendingGuestEntity, CustomError>> =
        Single.just(Failure(Unexpected(cause = exception)))
}
