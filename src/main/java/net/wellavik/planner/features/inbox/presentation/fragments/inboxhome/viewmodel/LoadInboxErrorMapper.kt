package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model.InboxResponse

/**
 * Turns any fetch exception into a Failure, so the load stream never calls onError on its
 * subscriber, which has no error handler.
 */
internal object LoadInboxErrorMapper : (Throwable) -> Single<Result<InboxResponse, ErrorResponse>> {
    override fun invoke(exception: Throwable): Single<Result<InboxResponse, ErrorResponse>> {
        return Single.just(Failure(GetInboxError.CauseError(exception)))
    }
}
