package net.wellavik.core.domain.guest.usecases.getpendingguestlist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.t
import io.reactivex.x

import net.wellavik.core.domain.guest.domain.entities.guestinfo.PendingGuestEntity

/**
 * Used with onErrorResumeNext: any error becomes a Failure wrapping Unexpected. The cast sets the
 * error type to the declared CustomError.
 */
object PendingGuestErrorMapper : (Throwable) -> x<out Result<PendingGuestEntity, CustomError>> {
    override fun invoke(exception: Throwable): x<out Result<PendingGuestEntity, CustomError>> =
        t.just(Failure(Unexpected(cause = exception) as CustomError))
}
