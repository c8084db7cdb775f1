/*
 * Turns a Throwable from the ignore call into an emitted Failure(Unexpected). The use case's map
 * step later reports it as NotIgnoredError, because it is not NoInternet.
 */
package net.wellavik.core.domain.guest.usecases.ignoreguest

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import io.reactivex.SingleSource

@Suppress("MemberVisibilityCanBePrivate")
object IgnoreUnexpectedMapper : Function1<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
    override fun invoke(exception: Throwable): SingleSource<out Result<Boolean, CustomError>> =
        // Unexpected is a CustomError.
        Single.just(Failure(Unexpected(cause = exception)))
}
