/*
 * Recovers a failed Single by emitting a Failure that wraps the Throwable in Unexpected, so the
 * stream ends with a value instead of an error.
 */
package net.wellavik.core.domain.guest.usecases.addeventsetting

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

/**
 * Auxiliary error mapper (Unexpected).
 */
internal object UnexpectedErrorMapper : (Throwable) -> Single<Result<Int, CustomError>> {
    override fun invoke(error: Throwable): Single<Result<Int, CustomError>> {
        return Single.just(Failure(error = Unexpected(cause = error)))
    }
}
