/*
 * Turns any Throwable from the invitation stream into a Single that succeeds with
 * Failure(Unexpected). Callers that pass it to onErrorResumeNext therefore get errors as values
 * instead of a terminated stream.
 */
package net.wellavik.core.domain.guest.usecases.sendinvitationmessage

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

object SendInvitationUnexpectedErrorMapper : (Throwable) -> SingleSource<out Result<Boolean, CustomError>> {

    override fun invoke(exception: Throwable): SingleSource<out Result<Boolean, CustomError>> {

        val unexpected = Unexpected(cause = exception)
        // This Single never errors, and the original exception stays reachable as the cause.
        return Single.just(Failure(unexpected))
    }
}
