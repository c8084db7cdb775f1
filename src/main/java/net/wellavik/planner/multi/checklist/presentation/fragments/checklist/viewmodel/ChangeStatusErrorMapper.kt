/*
 * Turns any error thrown by a task status change into a successful Single carrying
 * Failure(ChangeStatusError.NotChanged) with the throwable, so onErrorResumeNext hands subscribers
 * a Result value instead of an error.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.libs.core_domain_task.usecases.changestatustask.ChangeStatusError

internal object ChangeStatusErrorMapper : (Throwable) -> SingleSource<out Result<Boolean, ErrorResponse>> {
    override fun invoke(
        throwable: Throwable
    ): SingleSource<out Result<Boolean, ErrorResponse>> = Single.just(
        Failure(ChangeStatusError.NotChanged(throwable))
    )
}
