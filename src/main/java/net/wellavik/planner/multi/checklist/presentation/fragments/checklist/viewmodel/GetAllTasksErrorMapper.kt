/*
 * Turns any error from loading all tasks into a Single of Failure(ErrorResponse.Unexpected)
 * wrapping the throwable, so onErrorResumeNext passes a Result to the subscriber, which posts it
 * as an error state.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities.TaskResponse

internal object GetAllTasksErrorMapper : (Throwable) -> SingleSource<out Result<TaskResponse, ErrorResponse>> {
    override fun invoke(
        throwable: Throwable
    ): SingleSource<out Result<TaskResponse, ErrorResponse>> = Single.just(
        Failure(ErrorResponse.Unexpected(throwable))
    )
}
