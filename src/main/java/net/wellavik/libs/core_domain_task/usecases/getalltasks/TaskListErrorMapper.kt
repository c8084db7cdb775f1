/*
 * Supplies the error-resume function for the task-list stream.
 */
package net.wellavik.libs.core_domain_task.usecases.getalltasks

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource

import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity

// Turns any stream error into an unexpected failure result.
internal object TaskListErrorMapper :
    (Throwable) -> SingleSource<out Result<TaskListResponseEntity, CustomError>> {
    override operator fun invoke(error: Throwable): SingleSource<out Result<TaskListResponseEntity, CustomError>> {
        // Emitting a Failure keeps the Single successful. The element type matches the task-list
        // stream, so onErrorResumeNext accepts it and toErrorResponse later handles the Unexpected
        // like any repository failure.
        return Single.just(Failure(Unexpected(cause = error)))
    }

}
