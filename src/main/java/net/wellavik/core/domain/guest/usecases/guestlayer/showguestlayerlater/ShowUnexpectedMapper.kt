package net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.t
import io.reactivex.x

@Suppress("MemberVisibilityCanBePrivate")
object ShowUnexpectedMapper : Function1<Throwable, x<out Result<Boolean, CustomError>>> {
    /**
     * The Throwable is kept inside Unexpected, so ShowErrorResponseMapper can later pass it on as
     * the cause.
     */
    override fun invoke(error: Throwable): x<out Result<Boolean, CustomError>> =
        t.j(Failure(Unexpected(throwable = error)))
}
