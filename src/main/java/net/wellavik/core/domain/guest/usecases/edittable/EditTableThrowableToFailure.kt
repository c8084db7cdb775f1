/*
 * Turns any throwable raised while updating a table into an ordinary emission: a one-item Single
 * holding a Failure that wraps the error in Unexpected. The single shared instance is passed to
 * onErrorResumeNext, so the stream ends with a Result and not with an error signal.
 */
package net.wellavik.core.domain.guest.usecases.edittable

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.core.domain.guest.domain.entities.table.TableEntity

internal class EditTableThrowableToFailure private constructor() : Function1<Throwable, SingleSource<out Result<out TableEntity, out CustomError>>> {
    companion object {
        val instance: EditTableThrowableToFailure = EditTableThrowableToFailure()
    }

    override fun invoke(error: Throwable): SingleSource<out Result<out TableEntity, out CustomError>> {
        return Single.just(Failure(Unexpected(cause = error)))
    }
}
