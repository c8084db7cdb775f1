package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

/**
 * Turns an unarchive exception into a Failure so the subscriber only ever receives results.
 */
internal object MoveErrorMapper : (Throwable) -> Single<Result<Any, ErrorResponse>> {
    override fun invoke(exception: Throwable): Single<Result<Any, ErrorResponse>> {
        return Single.just(Failure(ErrorResponse.Unexpected(exception)))
    }
}
