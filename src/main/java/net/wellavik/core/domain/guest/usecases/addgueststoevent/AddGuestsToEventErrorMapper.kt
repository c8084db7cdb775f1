/*
 * Fallback for the add guests to event stream: a failed repository Single becomes a failed result
 * instead.
 */
package net.wellavik.core.domain.guest.usecases.addgueststoevent

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

/** Turns a stream error into a failed result. */
internal object AddGuestsToEventErrorMapper : (Throwable) -> SingleSource<out Result<Boolean, CustomError>> {
    /**
     * Any throwable becomes Unexpected, which mapError reports as ErrorResponse.Unexpected.
     */
    override fun invoke(error: Throwable): SingleSource<out Result<Boolean, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
