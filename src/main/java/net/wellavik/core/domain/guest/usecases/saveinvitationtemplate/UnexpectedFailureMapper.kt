/*
 * Used on the create path, it wraps any throwable from the repository Single in
 * Failure(Unexpected) inside a Single that succeeds, so errors reach the map stage as values. Its
 * shared companion instance is the one save passes to onErrorResumeNext.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationTemplateEntity

class UnexpectedFailureMapper : Function1<Throwable, SingleSource<Result<InvitationTemplateEntity, CustomError>>> {

    override operator fun invoke(exception: Throwable): SingleSource<Result<InvitationTemplateEntity, CustomError>> {
        return Single.just(Failure(Unexpected(cause = exception)))
    }

    companion object {
        val instance = UnexpectedFailureMapper()
    }
}
