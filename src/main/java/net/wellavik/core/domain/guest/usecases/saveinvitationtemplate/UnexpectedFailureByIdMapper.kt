/*
 * Turns any error raised by the update Single into a succeeding Single that holds
 * Failure(Unexpected) with the throwable as its cause, so the stream carries on as a Result. The
 * companion instance is the shared one that saveById passes to onErrorResumeNext.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationTemplateEntity

class UnexpectedFailureByIdMapper : Function1<Throwable, SingleSource<Result<InvitationTemplateEntity, CustomError>>> {

    override operator fun invoke(exception: Throwable): SingleSource<Result<InvitationTemplateEntity, CustomError>> {
        return Single.just(Failure(Unexpected(cause = exception)))
    }

    companion object {
        val instance = UnexpectedFailureByIdMapper()
    }
}
