/*
 * Converts any Throwable raised while creating a task into a value, so the stream ends with a
 * Failure instead of an error.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import io.reactivex.SingleSource
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskResponse

internal object CreateTaskErrorMapper : (Throwable) -> SingleSource<Result<ManageTaskResponse, ErrorResponse>> {
    /**
     * The original Throwable is kept inside NotCreated, and the returned Single never fails.
     */
    override fun invoke(error: Throwable): Single<Result<ManageTaskResponse, ErrorResponse>> =
        Single.just(Failure(CreateNewTaskError.NotCreated(error)))
}
