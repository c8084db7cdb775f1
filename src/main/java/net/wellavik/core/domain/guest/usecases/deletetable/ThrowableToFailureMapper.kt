/*
 * Recovery function for onErrorResumeNext that emits a Failure wrapping Unexpected(cause = error),
 * so a table deletion error arrives as a Result value.
 */
package net.wellavik.core.domain.guest.usecases.deletetable

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import io.reactivex.SingleSource

internal class ThrowableToFailureMapper :
    (Throwable) -> SingleSource<out Result<Boolean, CustomError>> {
    override fun invoke(error: Throwable): SingleSource<out Result<Boolean, CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }

}
