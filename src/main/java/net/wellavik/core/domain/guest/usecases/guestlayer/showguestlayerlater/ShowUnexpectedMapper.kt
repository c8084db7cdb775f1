/*
 * Maps a Throwable from the show-later repository call to a Single that emits
 * Failure(Unexpected(cause = error)). This lets onErrorResumeNext continue the stream with a value
 * instead of an error.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import io.reactivex.SingleSource

@Suppress("MemberVisibilityCanBePrivate")
object ShowUnexpectedMapper : Function1<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
    override fun invoke(error: Throwable): SingleSource<out Result<Boolean, CustomError>> =
        Single.just(Failure(Unexpected(cause = error)))
}
