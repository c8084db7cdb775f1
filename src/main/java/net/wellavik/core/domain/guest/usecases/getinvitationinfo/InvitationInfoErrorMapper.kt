/*
 * Recovers an errored invitation-info Single by emitting a Failure that wraps the thrown exception
 * in Unexpected. Passed to onErrorResumeNext, it turns a stream error into an ordinary Failure
 * value that the later mapping handles.
 */
package net.wellavik.core.domain.guest.usecases.getinvitationinfo

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity

internal class InvitationInfoErrorMapper :
    (Throwable) -> SingleSource<out Result<InvitationInfoEntity, CustomError>> {

    override fun invoke(exception: Throwable): SingleSource<out Result<InvitationInfoEntity, CustomError>> {
        val unexpected: CustomError = Unexpected(cause = exception)
        return Single.just(Failure(unexpected))
    }
}
