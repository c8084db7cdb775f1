/*
 * Serves as the onErrorResumeNext fallback for the form info use case. Repository stream errors
 * then continue downstream as an ordinary Failure value typed for EventFormEntity.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingforminfo

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity

// Turns any stream error into an unexpected failure result.
object UnexpectedErrorMapper : (Throwable) -> SingleSource<out Result<EventFormEntity, CustomError>> {
    /**
     * Single.just emits that Failure once, and the original throwable is kept as its cause.
     */
    override fun invoke(error: Throwable): SingleSource<out Result<EventFormEntity, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
