package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxStateResponse

/**
 * Wraps a mark-read exception as a Failure carrying the throwable. The subscriber then handles it
 * as a result and never sees onError.
 */
internal object MarkReadErrorMapper : (Throwable) -> Single<Result<InboxStateResponse, ErrorResponse>> {
    override fun invoke(exception: Throwable): Single<Result<InboxStateResponse, ErrorResponse>> {
        return Single.just(Failure(ErrorResponse.Unexpected(exception)))
    }
}
